/*
 * Handles a tap on a day cell of the month grid in the calendar's flow view, and reads and updates
 * the year, month and day selection kept on CalendarMonthView. Tapping the day that is already
 * selected changes nothing, except that when that day is today and an ad is cached, the ad is
 * opened and its click reported. A tap inside the shown month notifies the date listener directly.
 * A tap on a neighbouring month's cell sets that day on the adjacent grid and scrolls to it.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

class CalendarDayClickListener implements cn.ralvitor.ecalendar.common.MonthGridView.OnDayClickListener {
    final CalendarMonthView controller;

    CalendarDayClickListener(CalendarMonthView calendarMonthView) {
        controller = calendarMonthView;
    }

    @Override
    public void onDayClick(int index) {
        cn.ralvitor.ecalendar.common.MonthGridView view = (cn.ralvitor.ecalendar.common.MonthGridView) controller.flowView.getNowSelectView();

        // index is 1-based, since cell n reads element n-1. An index equal to the size is still
        // valid, and only larger ones are ignored.
        if (index > view.getData().size()) {
            return;
        } else {
            StatisticsUtils.onEvent(controller.activity, "calendar", "dayClick");
            CalendarDay calendarDay = view.getData().get(index - 1);
            // This is computed before the controller's fields are overwritten below, so it
            // compares against the month that was being shown.
            boolean diffMonth = calendarDay.month != controller.month;
            int year = controller.year;
            if (year == calendarDay.year && controller.month == calendarDay.month && controller.day == calendarDay.day) {
                // AD.
                if (controller.todayYear == year && controller.todayMonth == controller.month && controller.todayDay == controller.day && AdCache.getInstance(controller.activity).getAd() != null) {
                    new ETADLayout(controller.activity).onAdClick(AdCache.getInstance(controller.activity).getAd());
                    AdCache.getInstance(controller.activity).reportClick();
                }
                return;
            }
            controller.year = calendarDay.year;
            controller.month = calendarDay.month;
            controller.day = calendarDay.day;
            if (!diffMonth && controller.listener != null) {
                controller.listener.onDateSelected(1,
                        1,
                        calendarDay.year,
                        calendarDay.month,
                        calendarDay.day,
                        calendarDay.lunarCalendar,
                        calendarDay.ganZhiYear,
                        calendarDay.ganZhiDay);
            }
            if (diffMonth) {
                // Leading cells hold the previous month's days and trailing cells hold the next
                // month's. For example, index 3 scrolls back and index 34 scrolls forward.
                if (index > 15) {
                    ((cn.ralvitor.ecalendar.common.MonthGridView) controller.flowView.getNextView()).setDate(controller.day);
                    controller.flowView.scrollToNextScreen();
                } else {
                    ((cn.ralvitor.ecalendar.common.MonthGridView) controller.flowView.getPreView()).setDate(controller.day);
                    controller.flowView.scrollToPreScreen();
                }
            }
        }
    }

    @Override
    public void onDayLongClick(int i) {
    }
}
