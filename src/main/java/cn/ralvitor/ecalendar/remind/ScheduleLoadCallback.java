package cn.ralvitor.ecalendar.remind;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.DateFormatUtil;

import java.util.Calendar;
import java.util.Collections;

/**
 * 提醒日程读取结果回调
 *
 */
class ScheduleLoadCallback implements ApplicationManager.DayLoadCallback {

    final DailyRemindActivity activity;

    ScheduleLoadCallback(DailyRemindActivity activity){
        this.activity = activity;
    }

    /**
     * The list is cleared first, so a null day or null events leaves it empty, and message 3 is
     * not sent.
     */
    @Override
    public void onDayLoaded(CalendarDay calendarDay, boolean outer) {
        activity.remindList.clear();
        if (calendarDay == null) return;
        if (calendarDay.events == null) return;

        Calendar current = Calendar.getInstance();
        for (CalendarEvent2 event : calendarDay.events) {
            // Only events strictly later than the current minute are kept; an event at the current
            // minute is dropped.
            int currentMinutes = current.get(Calendar.HOUR_OF_DAY) * 60 + current.get(Calendar.MINUTE);
            int calendarMinutes = event.hour * 60 + event.minute;
            if (currentMinutes < calendarMinutes) {
                String name;
                // Line types other than 0 and 2 get their title from DateFormatUtil. For those
                // two, a blank title falls back to the subtype default. The result is written back
                // into the event.
                if (event.lineType != 2 && event.lineType != 0) {
                    name = DateFormatUtil.getTitles(activity, event, null)[0];
                } else {
                    name = event.title;
                    if (TextUtils.isEmpty(name.trim())) {
                        name = CommonUtils.getDefaultTitle(activity, event.subType);
                    }
                }
                event.title = name;

                // 大于当前时间才添加到列表中
                activity.remindList.add(event);
            }
        }

        // Sorted before message 3 so the first three rows shown are the next three reminders.
        Collections.sort(activity.remindList, new ScheduleComparator(this));
        activity.handler.sendEmptyMessage(3);
    }
}
