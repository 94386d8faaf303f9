/*
 * Handles the delete button on the notice detail screen: removes or updates the record through
 * CalendarDataManager, refreshes the alarm status, then closes the activity.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.manager.CalendarDataManager;

class NoticeDeleteClickListener implements View.OnClickListener {
    final NoticeDetailActivity activity;

    NoticeDeleteClickListener(NoticeDetailActivity noticedetailactivity) {
        super();
        activity = noticedetailactivity;
    }

    public void onClick(View view) {
        CalendarDataManager noticemanager = CalendarDataManager
                .open(activity);
        // A row with no sid is deleted outright, while a row with a sid is updated with the
        // arguments 7 and 0 instead.
        if (TextUtils.isEmpty(activity.alarmData.sid))
            noticemanager.deleteOneDataFromEcalendarTableData(activity.alarmData.id);
        else
            noticemanager.updateOneDataToEcalendarTableDataLight(activity.alarmData.id, 7, 0);
        activity.updateAlarmStatus(true, false);
        activity.close();
    }
}
