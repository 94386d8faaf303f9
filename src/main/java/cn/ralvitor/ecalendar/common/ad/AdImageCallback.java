/*
 * Passes the network image load result to an AdImageView. On success the ad is shown; on failure
 * the message goes to the listener, if one is set.
 */
package cn.ralvitor.ecalendar.common.ad;

import cn.ralvitor.eloader.image.ETNetCustomView;

class AdImageCallback implements ETNetCustomView.LoadCallback {
    final AdImageView adView;

    AdImageCallback(AdImageView adView) {
        this.adView = adView;
    }

    @Override
    public void success(ETNetCustomView view) {
        adView.showAd();
    }

    @Override
    public void error(ETNetCustomView view, String message) {
        if (adView.callback != null) {
            adView.callback.onAdError(message);
        }
    }
}
