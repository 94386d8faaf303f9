/*
 * Day-selection callback for the week screen. Every selection stores the year, month and day on
 * the activity, and long clicks are ignored.
 */
package cn.ralvitor.ecalendar;

import android.app.Activity;
import android.content.Intent;

import cn.ralvitor.ecalendar.bean.CnDayBean;

class WeekDatePickCallback implements WeekActivity.DaySelectListener {
    final WeekActivity activity;

    WeekDatePickCallback(WeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOneDaySelect(int viewType, int action, int year,
                               int month, int day, String weekday, String holiday,
                               String solarTerm) {
        activity.selectedYear = year;
        activity.selectedMonth = month;
        activity.selectedDate = day;
        // Only view type 0 with action 1 returns the date as an OK result and closes. Other pairs
        // just store it, so a later orientation close returns it.
        if (viewType == 0 && action == 1) {
            Intent intent = new Intent();
            intent.putExtra("year", activity.selectedYear);
            intent.putExtra("month", activity.selectedMonth);
            intent.putExtra("date", activity.selectedDate);
            // The keys year, month and date match the orientation listener's
            // result.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.close();
        }
    }

    @Override
    public void OnOneDayLongClick(CnDayBean dayData) {
    }
}
