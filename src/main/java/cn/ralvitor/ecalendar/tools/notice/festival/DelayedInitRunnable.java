package cn.ralvitor.ecalendar.tools.notice.festival;

import android.view.View;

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
        // Only when the page was opened from a reminder and no other tracked activity exists does
        // the back button show type 13 with today's day of month. Otherwise the date is hidden and
        // type 2 is used.
        if (activity.fromRemind && activity.activityTracker.getCount() == 0) {
            Calendar calendar = Calendar.getInstance();
            int date = calendar.get(Calendar.DAY_OF_MONTH);
            activity.dateText.setVisibility(View.VISIBLE);
            activity.dateText.setText(CommonUtils.padZero(date));
            activity.backButton.setButtonType(13);
        } else {
            activity.dateText.setVisibility(View.GONE);
            activity.backButton.setButtonType(2);
        }
    }
}
