package cn.ralvitor.ecalendar.widget.dialog;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

/**
 * Reads etAdLayout from the dialog when run, not when created, then reports the ad as seen when it lies
 * between the given top and the screen bottom.
 */
class TodayFirstLaunchAdRunnable implements Runnable {

    final int position;
    final TodayFirstLaunchDialog dialog;

    TodayFirstLaunchAdRunnable(TodayFirstLaunchDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void run() {
        ETADMapCache.viewAllETADLayouts(dialog.etAdLayout, position, AppConstants.main_screenHeight);
    }
}
