package cn.ralvitor.ecalendar.tools.notebook;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.picker.RepeatSelectView;

import java.util.Calendar;

class DatePickerListener implements RepeatSelectView.DatePickCallback {

    final RepeatDialogHandler dialogHandler;

    DatePickerListener(RepeatDialogHandler handler) {
        dialogHandler = handler;
    }

    @Override
    public void onDateTextPicked(String date) {

    }

    @Override
    public void onDatePicked(int year, int month, int day, boolean isNongli, boolean ignoreNextYear, int nextYear) {
        dialogHandler.dialog.stopYear = year;
        dialogHandler.dialog.stopMonth = month;
        dialogHandler.dialog.stopDay = day;
        Calendar calendar = Calendar.getInstance();
        // Milliseconds are zeroed so the stop time is an exact midnight when compared with
        // startMillis.
        calendar.set(Calendar.MILLISECOND, 0);

        // repeatType is read before being overwritten from isNongli, so it reflects the setting in
        // place before this pick.
        if (dialogHandler.dialog.repeatType == 1) {
            // Calendar months are 0-based, so month 3 becomes Calendar.MARCH (2).
            calendar.set(dialogHandler.dialog.stopYear, dialogHandler.dialog.stopMonth - 1, dialogHandler.dialog.stopDay, 0, 0, 0);
        } else {
            // The converted array is read as year, month and day. The month is again made 0-based.
            long[] date = dialogHandler.dialog.nongliManager.nongliToGongli(dialogHandler.dialog.stopYear, dialogHandler.dialog.stopMonth, dialogHandler.dialog.stopDay, false);
            calendar.set((int) date[0], (int) date[1] - 1, (int) date[2], 0, 0, 0);
        }
        dialogHandler.dialog.repeatType = isNongli ? 1 : 0;
        // A stop date earlier than the start is greyed out rather than rejected.
        if(dialogHandler.dialog.startMillis > calendar.getTimeInMillis()){
            dialogHandler.dialog.stopText.setTextColor(dialogHandler.dialog.context.getResources().getColor(R.color.color_cfcfcf));
        }else{
            dialogHandler.dialog.stopText.setTextColor(dialogHandler.dialog.context.getResources().getColor(R.color.white));
        }
    }
}
