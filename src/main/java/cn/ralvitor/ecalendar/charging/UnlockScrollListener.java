package cn.ralvitor.ecalendar.charging;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.remind.UnLockView;

/**
 * Fades the overlay as the unlock container is dragged up, and closes the page when the unlock
 * completes.
 */
class UnlockScrollListener extends UnLockView.ScrollListener {
    final ChargingActivity activity;

    UnlockScrollListener(ChargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int scrolledY) {
        // Example: 480 px scrolled on a 1920 px screen gives 0.75. Scrolling past the screen
        // height goes negative and setViewAlpha clamps it to 0.
        float alpha = 1 - (float) scrolledY / AppConstants.main_screenHeight;
        activity.setViewAlpha(activity.dailyRemindContainer, alpha);
        activity.setViewAlpha(activity.translucentView, alpha);
        activity.setViewAlpha(activity.pagerIndicator, alpha);
        activity.setViewAlpha(activity.slideUpEntry, alpha);
        activity.setViewAlpha(activity.settingView, alpha);
        activity.setViewAlpha(activity.bottomGradientView, alpha);
    }

    @Override
    public void onClose() {
        activity.close();
    }
}
