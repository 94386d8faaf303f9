/*
 * Keeps SimpleMainActivity's selected date in step with the calendar. Only onDateSelected does any
 * work; every other callback is empty.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.life.R;

class SimpleMainDateChangeListener implements CalendarCallback {
    final SimpleMainActivity activity;
    SimpleMainDateChangeListener(SimpleMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onViewChanged(int viewType) {
    }

    @Override
    public void onItemSelected(CalendarDay date) {
    }

    @Override
    public void onDateSelected(int options, int offset, int year, int month, int day, String ganZhiYear, String ganZhiDay, String liChunInfo) {
        this.activity.selectedYear = year;
        this.activity.selectedMonth = month;
        this.activity.selectedDay = day;
        // The day is stored but not shown; the title is str_year_month formatted with the year and
        // month as strings, in that order.
        this.activity.mMainDateTxt.setText(this.activity.getString(R.string.str_year_month, new Object[]{String.valueOf(this.activity.selectedYear), String.valueOf(this.activity.selectedMonth)}));
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onRefreshRequested() {
    }

    @Override
    public void onPageChanged(int position) {
    }
}
