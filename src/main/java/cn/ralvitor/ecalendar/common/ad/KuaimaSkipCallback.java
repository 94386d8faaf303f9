/*
 * Countdown callbacks for KuaimaAdView: the end of the countdown closes the ad, and a skip tap
 * stops the countdown, closes the ad and logs a "skipClick" event timed from showTime.
 */
package cn.ralvitor.ecalendar.common.ad;

import cn.ralvitor.ecalendar.common.FeedTracker;

class KuaimaSkipCallback implements AdCountdownView.AdCountdownCallback {
    final KuaimaAdView adView;

    KuaimaSkipCallback(KuaimaAdView kuaimaAdView) {
        adView = kuaimaAdView;
    }

    @Override
    public void onCountdownFinished() {
        adView.finishAd();
    }

    @Override
    public void onSkipClicked() {
        adView.stopCountdown();
        adView.finishAd();
        FeedTracker.splash_screen_show_click(adView.activity, "skipClick", "ad", (int) (System.currentTimeMillis() - adView.showTime));
    }
}
