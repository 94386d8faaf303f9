package cn.ralvitor.ecalendar.charging;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.remind.UnLockView;

/**
 * Fades the overlay as the unlock container is dragged up, and closes the page when the unlock
 * completes.
 */
class UnlockScrollListener extends UnLockView.UnLockListener {
    final ChargingActivity activity;

    UnlockScrollListener(ChargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int scrolledY) {
        // Example: 480 px scrolled on a 1920 px screen gives 0.75. Scrolling past the screen
        // height goes negative and setAlphaClamped clamps it to 0.
        float alpha = 1 - (float) scrolledY / AppConstants.main_screenHeight;
        activity.setAlphaClamped(activity.unlockView, alpha);
        activity.setAlphaClamped(activity.topHintView, alpha);
        activity.setAlphaClamped(activity.dotsLayout, alpha);
        activity.setAlphaClamped(activity.timeText, alpha);
        activity.setAlphaClamped(activity.chargeSettingButton, alpha);
        activity.setAlphaClamped(activity.bottomHintView, alpha);
    }

    @Override
    public void onScrollToUnlock() {
        activity.close();
    }
}
