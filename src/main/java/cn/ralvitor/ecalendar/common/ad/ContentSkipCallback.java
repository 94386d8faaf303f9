package cn.ralvitor.ecalendar.common.ad;

import cn.ralvitor.ecalendar.common.StatisticsUtils;

/**
 * Countdown and skip callbacks for AdImageView.
 */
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
        // Stopped before closing, so the countdown cannot notify a second time.
        adView.stopCountdown();
        adView.notifyClosed();
        StatisticsUtils.reportEvent(adView.activity, "skipClick", "content", (int) (System.currentTimeMillis() - adView.showTimeMillis));
    }
}
