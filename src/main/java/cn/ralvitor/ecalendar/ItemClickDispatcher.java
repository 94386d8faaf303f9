/*
 * Long-press handler for month pages. It maps the 1-based position from the shown MonthGridView to
 * its CalendarDay and passes it to the owner's onItemSelected. Positions larger than the list size
 * are ignored.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.common.MonthGridView;

class ItemClickDispatcher implements MonthGridView.OnDayLongClickListener {
    final CalendarMonthView owner;

    ItemClickDispatcher(CalendarMonthView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int which) {
        MonthGridView gvCalendar = (MonthGridView) owner.flowView.getNowSelectView();
        if (which > gvCalendar.getData().size()) {
            return;
        }
        // Item positions are 1-based
        CalendarDay item = gvCalendar.getData().get(which - 1);
        if (owner.listener != null) {
            owner.listener.onItemSelected(item);
        }
    }
}
