/*
 * Click handler that records a statistic event with code -101, then hands a SaveImageTask built
 * around this listener to the activity's actionRunner.
 */
package cn.ralvitor.ecalendar;

import android.view.View;

import cn.ralvitor.ecalendar.common.TongjiHelper;

class MainButtonClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TongjiHelper.eventTongji("click", -101L, 10, 0, "", "");
        activity.actionRunner.execute(new SaveImageTask(this));
    }
}
