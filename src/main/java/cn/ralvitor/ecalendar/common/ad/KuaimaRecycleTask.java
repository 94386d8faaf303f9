/*
 * Runnable posted by finishAd that recycles the KuaimaAdView's bitmap when it runs.
 */
package cn.ralvitor.ecalendar.common.ad;

class KuaimaRecycleTask implements Runnable {
    final KuaimaAdView adView;

    KuaimaRecycleTask(KuaimaAdView kuaimaAdView) {
        adView = kuaimaAdView;
    }

    @Override
    public void run() {
        adView.recycleBitmap();
    }
}
