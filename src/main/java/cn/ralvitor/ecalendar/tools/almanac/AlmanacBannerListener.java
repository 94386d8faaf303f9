/*
 * Follows the AlmanacBannerView carousel by reading its banners, indicator and adLayout fields
 * directly. A click passes the item at that position to the ad layout. A page change recolours the
 * dots, tags the ad layout with that item's id and trace data, and re-measures the height.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.widget.ImageView;

import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.life.R;

class AlmanacBannerListener implements ETBannerView.BannerIndicatorListener {
    final AlmanacBannerView banner;

    AlmanacBannerListener(AlmanacBannerView almanacBannerView) {
        this.banner = almanacBannerView;
    }

    @Override
    public void clickBanner(int position) {
        if (this.banner.banners != null && position < this.banner.banners.size()) {
            this.banner.adLayout.onAdClick(this.banner.banners.get(position));
        }
    }

    @Override
    public void indicatorChanged(int position) {
        if (this.banner.banners != null) {
            int size = this.banner.banners.size();
            if (position < size) {
                for (int dotIndex = 0; dotIndex < size; dotIndex++) {
                    ImageView imageView = (ImageView) this.banner.indicator.getChildAt(dotIndex);
                    // A missing dot ends the update at once. A single banner gets no dots, so its
                    // event data and height are never updated here.
                    if (imageView == null) {
                        return;
                    }
                    if (dotIndex == position) {
                        imageView.setImageResource(R.drawable.banner_point_g_sel);
                    } else {
                        imageView.setImageResource(R.drawable.banner_point_g_bg);
                    }
                }
                this.banner.adLayout.setAdEventData(this.banner.banners.get(position).id, 4, this.banner.banners.get(position).traceData);
                // The position tag is one-based, so index 2 gives "-1.5.3".
                this.banner.adLayout.setAdEventDataOptional("", "-1.5." + (position + 1), "");
                this.banner.adjustHeight();
            }
        }
    }
}
