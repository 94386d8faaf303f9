/*
 * Receives one day's data from ApplicationManager and rebuilds the activity's todayEvents from the
 * events that start later than the current minute. Each kept event gets a display title written
 * back into it. The list is then sorted by start time with ScheduleComparator, and message 3 tells
 * the activity's uiHandler that the list changed.
 */
package cn.ralvitor.ecalendar.remind;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;

import java.util.Calendar;
import java.util.Collections;

/**
 * 提醒日程读取结果回调
 *
 */
class ScheduleLoadCallback implements ApplicationManager.DayDataListener {

    final DailyRemindActivity activity;

    ScheduleLoadCallback(DailyRemindActivity activity){
        this.activity = activity;
    }

    @Override
    public void getDataSuccess(CnDayBean calendarDay, boolean outer) {
        // The list is cleared before the null checks, so missing data leaves it empty and no
        // message 3 is sent.
        activity.todayEvents.clear();
        if (calendarDay == null) return;
        if (calendarDay.oneDayAllData == null) return;

        Calendar current = Calendar.getInstance();
        for (EcalendarTableDataBean event : calendarDay.oneDayAllData) {
            int currentMinutes = current.get(Calendar.HOUR_OF_DAY) * 60 + current.get(Calendar.MINUTE);
            int calendarMinutes = event.shour * 60 + event.sminute;
            // The comparison is strict: at 14:30 an event at 14:30 is dropped and one at 14:31 is
            // kept.
            if (currentMinutes < calendarMinutes) {
                String name;
                // Line types other than 0 and 2 get their title from NotebookUtils. For those
                // two, a blank title falls back to the category name. The result is written back
                // into the event.
                if (event.lineType != 2 && event.lineType != 0) {
                    name = NotebookUtils.getTitleAndAddress(activity, event, null)[0];
                } else {
                    name = event.title;
                    if (TextUtils.isEmpty(name.trim())) {
                        name = CommonUtils.getNoticeCatName(activity, event.sub_catid);
                    }
                }
                event.title = name;

                // 大于当前时间才添加到列表中
                activity.todayEvents.add(event);
            }
        }

        Collections.sort(activity.todayEvents, new ScheduleComparator(this));
        activity.uiHandler.sendEmptyMessage(3);
    }
}
