/*
 * When the date picker dialog is cancelled, logs a "datepicker"/"cancel" statistics event, unless
 * the fragment's pickerConfirmed flag shows the pick was already confirmed.
 */
package cn.ralvitor.ecalendar;

import android.content.DialogInterface;

import cn.ralvitor.ecalendar.common.StatisticsUtils;

class DatePickerCancelListener implements DialogInterface.OnCancelListener {
    final CalendarHomeFragment owner;

    DatePickerCancelListener(CalendarHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(!owner.pickerConfirmed) {
            StatisticsUtils.onEvent(owner.activity, "datepicker", "cancel");
        }
    }
}
