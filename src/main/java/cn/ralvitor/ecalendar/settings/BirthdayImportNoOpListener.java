/*
 * Click listener that keeps a reference to the birthday import view but does nothing when clicked.
 */
package cn.ralvitor.ecalendar.settings;

import android.view.View;

class BirthdayImportNoOpListener implements View.OnClickListener {
    final CalendarImportBirthdayView view;

    BirthdayImportNoOpListener(CalendarImportBirthdayView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
    }
}
