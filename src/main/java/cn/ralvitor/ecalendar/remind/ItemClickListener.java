/*
 * Handles taps on reminder list rows. It records a click statistic, opens the detail of the tapped
 * event taken from todayEvents at the same position, and closes the reminder activity.
 */
package cn.ralvitor.ecalendar.remind;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.common.TongjiHelper;

/**
 * 项目点击事件
 *
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    final DailyRemindActivity activity;

    ItemClickListener(DailyRemindActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TongjiHelper.eventTongji("click", -203L, 18, 0, "", "");
        activity.openEventDetail(activity.todayEvents.get(position));
        activity.close();
    }
}
