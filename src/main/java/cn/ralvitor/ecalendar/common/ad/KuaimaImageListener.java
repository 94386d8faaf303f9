package cn.ralvitor.ecalendar.common.ad;

import cn.ralvitor.eloader.image.ETNetCustomView;

class KuaimaImageListener implements ETNetCustomView.ImageLoadListener {
    final KuaimaAdView adView;

    KuaimaImageListener(KuaimaAdView kuaimaAdView) {
        adView = kuaimaAdView;
    }

    @Override
    public void onLoadSuccess(ETNetCustomView view) {
        // A network load is the other route to showing the ad, besides a local decode.
        adView.showAdView();
    }

    @Override
    public void onLoadFailed(ETNetCustomView view, String message) {
        if (adView.callback != null) {
            adView.callback.onAdError(message);
        }
    }
}
