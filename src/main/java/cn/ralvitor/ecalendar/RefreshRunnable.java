/*
 * Hides the theme ad on the host reached through FadeInEndListener, as a Runnable that can be
 * posted.
 */
package cn.ralvitor.ecalendar;

class RefreshRunnable implements Runnable {
    final FadeInEndListener holder;

    RefreshRunnable(FadeInEndListener fadeInEndListener) {
        this.holder = fadeInEndListener;
    }

    @Override
    public void run() {
        this.holder.host.hideThemeAd();
    }
}
