/*
 * Runnable that, when executed, asks its AdImageView to recycle the bitmap.
 */
package cn.ralvitor.ecalendar.common.ad;

class ContentLoadTask implements Runnable {
    final AdImageView adView;

    ContentLoadTask(AdImageView adImageView) {
        adView = adImageView;
    }

    @Override
    public void run() {
        adView.recycleBitmap();
    }
}
