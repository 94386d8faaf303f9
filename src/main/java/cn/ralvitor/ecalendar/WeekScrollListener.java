/*
 * Passes a month data change to the week activity's month view for that year and month, if the
 * view exists; the success flag is not checked.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.common.ApplicationManager;

class WeekScrollListener implements ApplicationManager.MonthDataChangeListener {
    final WeekActivity activity;

    WeekScrollListener(WeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void oneMonthDataChanged(boolean success, int year, int month) {
        if (activity.monthView != null) {
            activity.monthView.notifyDataSetChanged(year, month);
        }
    }
}
