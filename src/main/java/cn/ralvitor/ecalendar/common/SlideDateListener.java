package cn.ralvitor.ecalendar.common;

import cn.ralvitor.ecalendar.bean.CalendarDay;

import java.util.ArrayList;

/**
 * After a horizontal slide, moves the host's selection into the newly shown month and reports a
 * selected day.
 */
class SlideDateListener implements MyFlowViewHorizontal.SelectListener {
    final DateSelectListener host;

    SlideDateListener(DateSelectListener selectListener) {
        host = selectListener;
    }

    @Override
    public void OnSelectChanged(boolean leftOrRight) {
        MyMonthView4week monthView = (MyMonthView4week) host.flowView.getNowSelectView();
        ArrayList<CalendarDay> dayList = monthView.getData();
        // With null or empty day data nothing changes, including the selection.
        if (dayList != null && dayList.size() != 0) {
            CalendarDay firstDay = dayList.get(0);
            host.selectedYear = firstDay.year;
            host.selectedMonth = firstDay.month;
            host.selectedDay = firstDay.day;

            // false shows the next month (tracked as slideRight), and true shows the previous
            // month.
            if (!leftOrRight) {
                host.showNextMonth(host.selectedYear, host.selectedMonth, host.selectedDay);
                StatisticsUtils.onEvent(host.context, "calendar", "slideRight");
            } else {
                host.showPreviousMonth(host.selectedYear, host.selectedMonth, host.selectedDay);
                StatisticsUtils.onEvent(host.context, "calendar", "slideLeft");
            }

            if (host.listener != null) {
                CalendarDay selDay = null;
                // If the new month is today's month, today is selected instead of the first day.
                if (host.selectedYear == host.todayYear && host.selectedMonth == host.todayMonth) {
                    for (CalendarDay d0 : dayList) {
                        if (d0.month == host.todayMonth && d0.day == host.todayDay) {
                            host.selectedDay = host.todayDay;
                            selDay = d0;
                            break;
                        }
                    }
                }
                if (selDay == null) {
                    // A selectedDay of 0 falls back to the first cell's day. The first cell with
                    // that day number wins.
                    int tempD = host.selectedDay == 0 ? firstDay.day : host.selectedDay;
                    for (CalendarDay d0 : dayList) {
                        if (d0.day == tempD) {
                            selDay = d0;
                            break;
                        }
                    }
                }
                // Nothing is reported when no cell matches.
                if (selDay != null) {
                    monthView.setDate(selDay.day);
                    host.listener.onDateSelected(3, 1,
                            selDay.year, selDay.month, selDay.day, selDay.lunarYear, selDay.lunarMonth, selDay.lunarDay);
                }
            }
        }
    }
}
