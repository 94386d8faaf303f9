/*
 * Reacts when the horizontal pager settles on a new page. It takes the page's first day as the
 * host's current date, asks the host to load the next or previous week, and logs the slide
 * direction. It then selects a day and reports it to the host's listener.
 */
package cn.ralvitor.ecalendar.common;

import cn.ralvitor.ecalendar.bean.CnDayBean;

import java.util.ArrayList;

class SlideDateListener implements MyFlowViewHorizontal.SelectListener {
    final DateSelectListener host;

    SlideDateListener(DateSelectListener selectListener) {
        host = selectListener;
    }

    @Override
    public void OnSelectChanged(boolean leftOrRight) {
        // The page the pager now selects must be a MyMonthView4week; any other view type makes
        // this cast throw.
        MyMonthView4week monthView = (MyMonthView4week) host.flowView.getNowSelectView();
        ArrayList<CnDayBean> dayList = monthView.getData();
        // A null or empty page leaves the host's state untouched and reports nothing.
        if (dayList != null && dayList.size() != 0) {
            CnDayBean firstDay = dayList.get(0);
            host.nowView_year = firstDay.normalYear;
            host.nowView_month = firstDay.normalMonth;
            host.nowView_date = firstDay.normalDate;

            if (!leftOrRight) {
                host.loadNextWeek(host.nowView_year, host.nowView_month, host.nowView_date);
                StatisticsUtils.onEvent(host.activity, "calendar", "slideRight");
            } else {
                host.loadPreWeek(host.nowView_year, host.nowView_month, host.nowView_date);
                StatisticsUtils.onEvent(host.activity, "calendar", "slideLeft");
            }

            if (host.listener != null) {
                CnDayBean selDay = null;
                // Today is searched for only when the first day shares today's year and month. For
                // example, with the page starting on 28 February and today being 2 March, this
                // check is skipped and the fallback picks 28 February.
                if (host.nowView_year == host.todayYear && host.nowView_month == host.todayMonth) {
                    for (CnDayBean d0 : dayList) {
                        if (d0.normalMonth == host.todayMonth && d0.normalDate == host.todayDate) {
                            host.nowView_date = host.todayDate;
                            selDay = d0;
                            break;
                        }
                    }
                }
                if (selDay == null) {
                    // nowView_date was just set from the first day, so this normally selects that
                    // day; a value of 0 also falls back to it.
                    int tempD = host.nowView_date == 0 ? firstDay.normalDate : host.nowView_date;
                    for (CnDayBean d0 : dayList) {
                        if (d0.normalDate == tempD) {
                            selDay = d0;
                            break;
                        }
                    }
                }
                if (selDay != null) {
                    monthView.setDate(selDay.normalDate);
                    host.listener.onDateSelected(3, 1,
                            selDay.normalYear, selDay.normalMonth, selDay.normalDate, selDay.chinaYear_cyl, selDay.chinaMonth_str, selDay.chinaDate_str);
                }
            }
        }
    }
}
