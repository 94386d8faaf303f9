/*
 * Reacts to a page change in the week flow view. It reads the day list of the page now shown,
 * takes its first day as the new selection, asks the owner to load the adjacent week in the swipe
 * direction and logs a statistics event. With a listener set, it reports today if the page
 * contains today, and otherwise the entry matching the selected day number. Finally, it highlights
 * the selected day on that page.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.CalendarGridView;
import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.common.StatisticsUtils;

import java.util.ArrayList;
import java.util.Iterator;

class FlowPageListener implements MyFlowViewHorizontal.SelectListener {
    final WeekPagerView owner;

    FlowPageListener(WeekPagerView owner) {
        this.owner = owner;
    }

    @Override
    public void OnSelectChanged(boolean toNext) {
        CalendarGridView pre = (CalendarGridView) this.owner.flowView.getNowSelectView();
        ArrayList<CnDayBean> list = pre.getData();
        // A null or empty list leaves everything unchanged: no week load, no event and no
        // highlight.
        if (list != null && list.size() != 0) {
            CnDayBean firstDay = list.get(0);
            this.owner.selectedYear = firstDay.normalYear;
            this.owner.selectedMonth = firstDay.normalMonth;
            this.owner.selectedDay = firstDay.normalDate;
            // toNext false means a swipe to the right, which loads the previous week.
            if (!toNext) {
                this.owner.loadPreviousWeek(this.owner.selectedYear, this.owner.selectedMonth, firstDay.normalDate);
                StatisticsUtils.onEvent(this.owner.activity, "calendar", "slideRight");
            } else {
                this.owner.loadNextWeek(this.owner.selectedYear, this.owner.selectedMonth, firstDay.normalDate);
                StatisticsUtils.onEvent(this.owner.activity, "calendar", "slideLeft");
            }
            // selectedDay was just set to the first day's date, so the fallback only matters when
            // that date is 0.
            int tempDay = this.owner.selectedDay;
            if (tempDay == 0) {
                tempDay = firstDay.normalDate;
            }
            if (this.owner.listener != null) {
                CnDayBean selected = null;
                // Prefer today when the shown page contains it
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    CnDayBean item = (CnDayBean) it.next();
                    if (item.normalYear == this.owner.currentYear && item.normalMonth == this.owner.currentMonth && item.normalDate == this.owner.currentDay) {
                        selected = item;
                        this.owner.selectedYear = this.owner.currentYear;
                        this.owner.selectedMonth = this.owner.currentMonth;
                        this.owner.selectedDay = this.owner.currentDay;
                        break;
                    }
                }
                if (selected == null) {
                    // This fallback compares only the date number, so the first entry with that
                    // number wins.
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        CnDayBean day = (CnDayBean) it2.next();
                        if (day.normalDate == tempDay) {
                            selected = day;
                            break;
                        }
                    }
                }
                if (selected != null) {
                    this.owner.listener.OnOneDaySelect(0, 0, selected.normalYear, selected.normalMonth, selected.normalDate, selected.chinaYear_cyl, selected.chinaMonth_str, selected.chinaDate_str);
                }
            }
            // selectedDay is today's date if today was found on the page, and otherwise the first
            // day's date.
            pre.setSelectDate(this.owner.selectedDay);
        }
    }
}
