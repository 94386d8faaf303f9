/*
 * Shows the banner ad container when its image loads and hides it when loading fails, so a failed
 * image leaves no empty banner.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.view.View;

import cn.ralvitor.eloader.image.ETNetImageView;

class BannerAdImageListener implements ETNetImageView.ImageLoadListener {
    final WeatherBannerAdView owner;

    BannerAdImageListener(WeatherBannerAdView owner) {
        this.owner = owner;
    }

    @Override
    public void success(ETNetImageView etNetworkImageView) {
        owner.adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void error(ETNetImageView etNetworkImageView, String errorMessage) {
        owner.adLayout.setVisibility(View.GONE);
    }
}
