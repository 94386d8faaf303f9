/*
 * Connects AdCountdownView to NativeAdView. A skip stops the countdown, dismisses the ad and
 * tracks the skip with the time since showTime, while a finished countdown only dismisses the ad.
 */
package cn.ralvitor.ecalendar.common.ad;

import cn.ralvitor.ecalendar.common.FeedTracker;

class SplashSkipListener implements AdCountdownView.AdCountdownCallback {
    final NativeAdView owner;

    SplashSkipListener(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onSkipClicked() {
        owner.stopCountdown();
        owner.notifyDismissed();
        FeedTracker.splash_screen_show_click(owner.activity, "skipClick", "ad",
                (int) (System.currentTimeMillis() - owner.showTime));
    }

    @Override
    public void onCountdownFinished() {
        owner.notifyDismissed();
    }
}
