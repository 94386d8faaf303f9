/*
 * Reacts to banner events for the KnowAdHolder that owns it. A click at a valid position passes
 * that position's banner bean to the matching ETADLayout's onAdClick. A page change repaints the
 * indicator dots, then asks the holder to adjust the banner size.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.widget.ImageView;

import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

class BannerPageListener implements ETBannerView.BannerIndicatorListener {
    final KnowAdHolder owner;

    BannerPageListener(KnowAdHolder holder) {
        this.owner = holder;
    }

    @Override
    public void clickBanner(int pos) {
        // Clicks are handled only for positions inside the banner list.
        if (owner.bannerBeans != null && pos < owner.bannerBeans.size()) {
            ((ETADLayout) owner.bannerViews.get(pos)).onAdClick(owner.bannerBeans.get(pos));
        }
    }

    @Override
    public void indicatorChanged(int pos) {
        if (owner.bannerBeans != null && pos < owner.bannerBeans.size()) {
            for (int i = 0; i < owner.bannerBeans.size(); i++) {
                // The loop stops at the first missing indicator child. If the layout holds fewer
                // dots than there are beans, the later dots keep their old image and
                // adjustBannerSize is not called.
                ImageView imageView = (ImageView) owner.indicatorLayout.getChildAt(i);
                if (imageView == null) {
                    return;
                }
                if (i == pos) {
                    imageView.setImageResource(R.drawable.banner_point_g_sel);
                } else {
                    imageView.setImageResource(R.drawable.banner_point_g_bg);
                }
            }
            owner.adjustBannerSize();
        }
    }
}
