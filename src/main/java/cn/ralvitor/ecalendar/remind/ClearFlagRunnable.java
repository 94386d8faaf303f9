/*
 * When run, removes FLAG_TURN_SCREEN_ON from the reminder activity's window, so that window no
 * longer turns the screen on.
 */
package cn.ralvitor.ecalendar.remind;

import android.view.WindowManager;

/**
 * 清除点亮屏幕的窗口标志
 */
class ClearFlagRunnable implements Runnable {

    final DailyRemindActivity activity;

    ClearFlagRunnable(DailyRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }
}
