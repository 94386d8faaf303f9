/*
 * Runnable that frees the NativeAdView's bitmap through recycleBitmap when run.
 */
package cn.ralvitor.ecalendar.common.ad;

class SplashDismissTask implements Runnable {
    final NativeAdView owner;

    SplashDismissTask(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.recycleBitmap();
    }
}
