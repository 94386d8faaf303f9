/*
 * Handles taps and page changes from an ETBannerView, reading the ads list held by the
 * TopicBannerHolder. A tap on a birthday entry opens that birthday at its next occurrence. A tap
 * on any other entry is passed to the holder's adLayout as an ad click. A page change highlights
 * the matching indicator dot. For non-birthday pages it also sets the ad's event data and
 * recalculates the holder's layout size.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.widget.ImageView;

import cn.ralvitor.ecalendar.bean.BirthdayBean;
import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.BirthdayItemOpener;

class BannerListener implements ETBannerView.BannerIndicatorListener {

    final TopicBannerHolder header;

    BannerListener(TopicBannerHolder header) {
        this.header = header;
    }

    @Override
    public void clickBanner(int position) {
        // A null list or a position past its end makes the tap do nothing. For example, position 3
        // with three ads is ignored.
        if (this.header.ads == null || position >= this.header.ads.size()) {
            return;
        }
        if (this.header.ads.get(position).isBirthday) {
            BirthdayBean bean = this.header.ads.get(position).birthday;
            if (bean != null) {
                // The next occurrence is copied over year, month and date so the opener shows the
                // upcoming birthday. This changes the bean held in the shared ads list.
                bean.year = bean.nextYear;
                bean.month = bean.nextMonth;
                bean.date = bean.nextDate;
                new BirthdayItemOpener(this.header.activity).open(bean);
                return;
            }
            return;
        }
        this.header.adLayout.onAdClick(this.header.ads.get(position));
    }

    @Override
    public void indicatorChanged(int position) {
        if (this.header.ads == null) {
            return;
        }
        int size = this.header.ads.size();
        // An out-of-range position leaves every dot and the event data unchanged.
        if (position >= size) {
            return;
        }
        // Highlight the indicator dot of the selected page
        for (int i = 0; i < size; i++) {
            // The loop returns at the first missing dot. If indicatorLayout has fewer children
            // than there are ads, the remaining dots keep their images, and the event data below
            // is not set for this change.
            ImageView point = (ImageView) this.header.indicatorLayout.getChildAt(i);
            if (point == null) {
                return;
            }
            if (i == position) {
                point.setImageResource(R.drawable.banner_point_g_sel);
            } else {
                point.setImageResource(R.drawable.banner_point_g_bg);
            }
        }
        if (!this.header.ads.get(position).isBirthday) {
            this.header.adLayout.setAdEventData(this.header.ads.get(position).id, 22,
                    this.header.ads.get(position).trackData);
            // The position is zero-based, so the first page (position 0) produces "-1.1.1".
            this.header.adLayout.setAdEventDataOptional("", "-1.1." + (position + 1), "");
            this.header.refreshLayoutSize();
        }
    }
}
