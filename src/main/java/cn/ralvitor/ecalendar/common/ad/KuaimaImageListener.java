/*
 * Network image callback for KuaimaAdView: a loaded image makes the view show the ad and start its
 * countdown, while a failure passes the loader's message to the callback.
 */
package cn.ralvitor.ecalendar.common.ad;

import cn.ralvitor.eloader.image.ETNetCustomView;

class KuaimaImageListener implements ETNetCustomView.LoadCallback {
    final KuaimaAdView adView;

    KuaimaImageListener(KuaimaAdView kuaimaAdView) {
        adView = kuaimaAdView;
    }

    @Override
    public void success(ETNetCustomView view) {
        adView.showAdView();
    }

    @Override
    public void error(ETNetCustomView view, String message) {
        if (adView.callback != null) {
            adView.callback.onAdError(message);
        }
    }
}
