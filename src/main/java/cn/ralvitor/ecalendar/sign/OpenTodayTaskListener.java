/*
 * Click listener that starts TodayTaskActivity from the given activity, which also serves as the
 * Intent's context.
 */
package cn.ralvitor.ecalendar.sign;

import android.content.Intent;
import android.view.View;

/**
 * 签到页面，点击后打开今日任务页面
 *
 */
class OpenTodayTaskListener implements View.OnClickListener {

    final CreditActivity activity;

    OpenTodayTaskListener(CreditActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TodayTaskActivity.class));
    }
}
