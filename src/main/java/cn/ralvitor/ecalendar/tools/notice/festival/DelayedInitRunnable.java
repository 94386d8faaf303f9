/*
 * Sets up the festival detail activity's day label and back button when run. If the activity came
 * from a reminder and the application manager reports top activity position 0, it shows today's
 * day of month and sets button type 13; otherwise it hides the label and sets type 2.
 */
package cn.ralvitor.ecalendar.tools.notice.festival;

import android.view.View;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.Calendar;

/**
 * 推迟一些初始化工作
 */
class DelayedInitRunnable implements Runnable {
    final FestivalDetailWebActivity activity;
    DelayedInitRunnable(FestivalDetailWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both conditions must hold; if either fails, the else branch runs.
        if (activity.isComeRemind && ApplicationManager.getInstance().getTopActivityPosition() == 0) {
            Calendar calendar = Calendar.getInstance();
            // Uses the device's default time zone, so on the 5th this is 5.
            int date = calendar.get(Calendar.DAY_OF_MONTH);
            activity.dayText.setVisibility(View.VISIBLE);
            activity.dayText.setText(CommonUtils.intTo2String(date));
            activity.btnBack.setButtonType(13);
        } else {
            activity.dayText.setVisibility(View.GONE);
            activity.btnBack.setButtonType(2);
        }
    }
}
