/*
 * Countdown callbacks for an AdImageView: the natural end and a skip tap both notify closure, and
 * a skip also stops the countdown and logs a "skipClick" event with milliseconds elapsed since
 * showTimeMillis.
 */
package cn.ralvitor.ecalendar.common.ad;

import cn.ralvitor.ecalendar.common.FeedTracker;

class ContentSkipCallback implements AdCountdownView.AdCountdownCallback {
    final AdImageView adView;

    ContentSkipCallback(AdImageView adImageView) {
        adView = adImageView;
    }

    @Override
    public void onCountdownFinished() {
        adView.notifyClosed();
    }

    @Override
    public void onSkipClicked() {
        adView.stopCountdown();
        adView.notifyClosed();
        FeedTracker.splash_screen_show_click(adView.activity, "skipClick", "content", (int) (System.currentTimeMillis() - adView.showTimeMillis));
    }
}
