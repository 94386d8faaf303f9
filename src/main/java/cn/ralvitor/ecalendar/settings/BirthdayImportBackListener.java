package cn.ralvitor.ecalendar.settings;

import android.app.Activity;
import android.view.View;

/**
 * Import button of the birthday import view. It finishes the host activity only when
 * nothing is checked, and otherwise saves the checked birthdays.
 */
class BirthdayImportBackListener implements View.OnClickListener {
    final CalendarImportBirthdayView view;

    BirthdayImportBackListener(CalendarImportBirthdayView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (this.view.checkIsAllNotCheck()) {
            ((Activity) this.view.context).finish();
        } else {
            this.view.save2db();
        }
    }
}
