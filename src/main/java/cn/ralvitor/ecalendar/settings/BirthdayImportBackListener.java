package cn.ralvitor.ecalendar.settings;

import android.app.Activity;
import android.view.View;

/**
 * Back handling for the birthday import view. It finishes the host activity only when
 * canExitDirectly allows, and otherwise steps back inside the view.
 */
class BirthdayImportBackListener implements View.OnClickListener {
    final CalendarImportBirthdayView view;

    BirthdayImportBackListener(CalendarImportBirthdayView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (this.view.canExitDirectly()) {
            ((Activity) this.view.context).finish();
        } else {
            this.view.goBack();
        }
    }
}
