/*
 * Receives a loaded day list for one CalendarGridView of a WeekPagerView. If a listener is set, it
 * reports the first day whose date number equals the owner's selectedDay, and then it gives the
 * list and that selected day to the view. The fromDB flag is never read.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CalendarGridView;

import java.util.ArrayList;
import java.util.Iterator;

class MonthDataCallback implements ApplicationManager.MonthDataListener {
    final CalendarGridView view;
    final WeekPagerView owner;

    MonthDataCallback(WeekPagerView owner, CalendarGridView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void getDataSuccess(ArrayList<CnDayBean> daysList, boolean fromDB) {
        CnDayBean clicked = null;
        if (this.owner.listener != null) {
            Iterator it = daysList.iterator();
            while (it.hasNext()) {
                CnDayBean item = (CnDayBean) it.next();
                // Only the date number is compared, not the year or month.
                if (item.normalDate == this.owner.selectedDay) {
                    clicked = item;
                    break;
                }
            }
            if (clicked != null) {
                this.owner.listener.OnOneDaySelect(0, 0, clicked.normalYear, clicked.normalMonth, clicked.normalDate, clicked.chinaYear_cyl, clicked.chinaMonth_str, clicked.chinaDate_str);
            }
        }
        // setData runs even when there is no listener or no day matched.
        this.view.setData(daysList, this.owner.selectedDay);
    }
}
