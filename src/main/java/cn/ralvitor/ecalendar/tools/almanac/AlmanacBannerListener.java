package cn.ralvitor.ecalendar.tools.almanac;

import android.widget.ImageView;

import cn.ralvitor.ecalendar.common.customviews.ETBannerView;
import cn.ralvitor.ecalendar.life.R;

/**
 * Carousel callbacks for AlmanacBannerView. Clicks go to the shared ad layout. A selection moves
 * the highlighted dot and points the exposure data at the shown item.
 */
class AlmanacBannerListener implements ETBannerView.BannerIndicatorListener {
    final AlmanacBannerView banner;

    AlmanacBannerListener(AlmanacBannerView almanacBannerView) {
        this.banner = almanacBannerView;
    }

    @Override
    public void clickBanner(int i) {
        // The position is checked against the list because banners stays null when no items
        // loaded.
        if (this.banner.banners != null && i < this.banner.banners.size()) {
            this.banner.adLayout.onAdClick(this.banner.banners.get(i));
        }
    }

    @Override
    public void indicatorChanged(int i) {
        if (this.banner.banners != null) {
            int size = this.banner.banners.size();
            if (i < size) {
                for (int i2 = 0; i2 < size; i2++) {
                    ImageView imageView = (ImageView) this.banner.indicator.getChildAt(i2);
                    // Dots exist only for two or more banners. With one banner the first lookup is
                    // null and the method returns before the ad data is updated.
                    if (imageView == null) {
                        return;
                    }
                    if (i2 == i) {
                        imageView.setImageResource(R.drawable.banner_point_g_sel);
                    } else {
                        imageView.setImageResource(R.drawable.banner_point_g_bg);
                    }
                }
                this.banner.adLayout.setAdEventData(this.banner.banners.get(i).id, 4, this.banner.banners.get(i).traceData);
                // The click position is 1-based: index 0 gives "-1.5.1", the same value
                // loadBanners sets.
                this.banner.adLayout.setAdEventDataOptional("", "-1.5." + (i + 1), "");
                this.banner.adjustHeight();
            }
        }
    }
}
