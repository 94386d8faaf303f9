/*
 * Receives a date from the date picker and stores it on the repeat dialog. It turns the date into
 * a solar date at midnight and records which calendar mode the date came from. The date text turns
 * grey when the date falls before the dialog's start time.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.timepicker.DatePickerView;

import java.util.Calendar;

class DatePickerListener implements DatePickerView.DateSelectCallback {

    final RepeatDialogHandler dialogHandler;

    DatePickerListener(RepeatDialogHandler handler) {
        dialogHandler = handler;
    }

    @Override
    public void setWeekText(String date) {

    }

    @Override
    public void setDateText(int year, int month, int day, boolean isNongli, boolean ignoreNextYear, int nextYear) {
        dialogHandler.dialog.pickYear = year;
        dialogHandler.dialog.pickMonth = month;
        dialogHandler.dialog.pickDay = day;
        Calendar calendar = Calendar.getInstance();
        // Clearing milliseconds here, along with the zero hour, minute and second set below, makes
        // the comparison with startMillis depend on the day alone.
        calendar.set(Calendar.MILLISECOND, 0);

        // The picked date is read according to the mode of this pick. The picker passes isNormal
        // here, so isNongli is true for a solar date, as calendarType below shows.
        if (isNongli) {
            calendar.set(dialogHandler.dialog.pickYear, dialogHandler.dialog.pickMonth - 1, dialogHandler.dialog.pickDay, 0, 0, 0);
        } else {
            // The returned array holds year, month and day in that order, with a 1-based month,
            // which is why one is subtracted for Calendar.
            long[] date = dialogHandler.dialog.nongliManager.nongliToGongli(dialogHandler.dialog.pickYear, dialogHandler.dialog.pickMonth, dialogHandler.dialog.pickDay, false);
            calendar.set((int) date[0], (int) date[1] - 1, (int) date[2], 0, 0, 0);
        }
        dialogHandler.dialog.calendarType = isNongli ? 1 : 0;
        // A date earlier than startMillis shows in grey and any other date in white; the picked
        // values stay stored either way.
        if(dialogHandler.dialog.startMillis > calendar.getTimeInMillis()){
            dialogHandler.dialog.dateText.setTextColor(dialogHandler.dialog.context.getResources().getColor(R.color.color_cfcfcf));
        }else{
            dialogHandler.dialog.dateText.setTextColor(dialogHandler.dialog.context.getResources().getColor(R.color.white));
        }
    }
}
