/*
 * Load callback for a CalendarAdImageView's network image. A successful load marks the view's
 * adLoaded flag and shows the view, while a failed load only hides it with GONE, leaving adLoaded
 * untouched.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.view.View;

import cn.ralvitor.eloader.image.ETNetCustomView;

class AdImageLoadListener implements ETNetCustomView.LoadCallback {
    final CalendarAdImageView adView;

    AdImageLoadListener(CalendarAdImageView owner) {
        this.adView = owner;
    }

    @Override
    public void success(ETNetCustomView netImageView) {
        adView.adLoaded = true;
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void error(ETNetCustomView netImageView, String failingUrl) {
        adView.setVisibility(View.GONE);
    }
}
