/*
 * Reacts when the horizontal flow view settles on a new month page. It reads the page's month from
 * the grid data, updates the selection kept on CalendarMonthView and loads the adjacent month in
 * the swipe direction. It then logs the swipe to two analytics services and selects a day on the
 * new page. isFlowLeft true means the user moved forward to the next month.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

class CalendarSwipeListener implements MyFlowViewHorizontal.SelectListener {
    final CalendarMonthView calendarController;

    CalendarSwipeListener(CalendarMonthView calendarController) {
        this.calendarController = calendarController;
    }

    @Override
    public void OnSelectChanged(boolean isFlowLeft) {
        cn.ralvitor.ecalendar.common.MonthGridView view = (cn.ralvitor.ecalendar.common.MonthGridView) calendarController.flowView.getNowSelectView();
        ArrayList<CalendarDay> alData = view.getData();
        if (alData != null && alData.size() > 0) {
            // The cell at index 10 is taken as the page's own month, because the first cells can
            // hold the previous month's days.
            CalendarDay calendarDay = alData.get(10);
            // refresh is true only when the page shows a different month than before; the old day
            // then no longer applies and is cleared to 0.
            boolean refresh = calendarController.month != calendarDay.month || calendarController.year != calendarDay.year;
            if (refresh) {
                calendarController.day = 0;
            }
            calendarController.year = calendarDay.year;
            calendarController.month = calendarDay.month;
            // After a month change, landing on today's month restores today's day. For example, if
            // today is 12 May, swiping from April to May selects 12 instead of 1.
            if (refresh
                    && calendarController.year == calendarController.todayYear
                    && calendarController.month == calendarController.todayMonth) {
                calendarController.day = calendarController.todayDay;
            }
            JSONObject args = new JSONObject();
            // Moving back loads the month before the new one. orient 2 marks this direction in the
            // swipe event, and orient 1 marks the forward direction.
            if (!isFlowLeft) {
                calendarController.loadPreviousMonth(calendarController.year, calendarController.month);
                StatisticsUtils.onEvent(calendarController.activity, "calendar", "slideRight");
                // 向右 peacock
                try {
                    args.put("path", "cn.ralvitor.ecalendar.ECalendarFragment");
                    args.put("orient", "2");
                    args.put("components", "calender");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                calendarController.loadNextMonth(calendarController.year, calendarController.month);
                StatisticsUtils.onEvent(calendarController.activity, "calendar", "slideLeft");
                // 向左 peacock
                try {
                    args.put("path", "cn.ralvitor.ecalendar.ECalendarFragment");
                    args.put("orient", "1");
                    args.put("components", "calender");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            MLog.d("peacock---->args:" + args);
            PeacockManager.getInstance(calendarController.activity, AppConstants.exitPageDir).onEvent(calendarController.activity, "scr-swipe", args);

            // calendar滑动过月份选择最近年月的day
            int dayTemp = calendarController.day == 0 ? 1 : calendarController.day;
            CalendarDay calendarDayTemp = null;
            if (calendarController.listener != null) {
                for (CalendarDay day : alData) {
                    // The month must match as well as the day number, so a same-numbered cell from
                    // a neighbouring month is skipped, such as a leading 30 that belongs to the
                    // previous month.
                    if (day.day == dayTemp && day.month == calendarController.month) {
                        calendarDayTemp = day;
                        break;
                    }
                }
                if (calendarDayTemp != null) {
                    // If no cell matches, the listener is not called, but the grid below still
                    // highlights dayTemp.
                    calendarController.listener.onDateSelected(1, 0, calendarDayTemp.year, calendarDayTemp.month,
                            calendarDayTemp.day, calendarDayTemp.lunarCalendar, calendarDayTemp.ganZhiYear, calendarDayTemp.ganZhiDay);
                }
            }

            // This runs whether or not a listener is set, so the highlighted day always follows
            // dayTemp, which is 1 when the day was cleared.
            view.setDate(dayTemp);
        }
    }
}
