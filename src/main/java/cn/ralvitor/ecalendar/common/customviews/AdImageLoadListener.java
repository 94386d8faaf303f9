package cn.ralvitor.ecalendar.common.customviews;

import android.view.View;

import cn.ralvitor.eloader.image.ETNetCustomView;

/**
 * Shows the ad view only after its image loads; a failed load hides it so no empty slot remains.
 */
class AdImageLoadListener implements ETNetCustomView.OnLoadListener {
    final CalendarAdImageView adView;

    AdImageLoadListener(CalendarAdImageView owner) {
        this.adView = owner;
    }

    @Override
    public void onLoadSuccess(ETNetCustomView netImageView) {
        adView.adShown = true;
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed(ETNetCustomView netImageView, String failingUrl) {
        adView.setVisibility(View.GONE);
    }
}
