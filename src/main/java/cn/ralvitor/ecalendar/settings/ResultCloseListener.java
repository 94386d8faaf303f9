/*
 * Click handler that reports RESULT_OK to the caller of the birthday-import view's hosting
 * activity and closes that activity.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.Activity;
import android.view.View;

class ResultCloseListener implements View.OnClickListener {
    final CalendarImportBirthdayView actionHandler;

    ResultCloseListener(CalendarImportBirthdayView handler) {
        this.actionHandler = handler;
    }

    /**
     * The view's context is cast to Activity, so the view must be hosted directly by an Activity
     * or the click throws.
     */
    @Override
    public void onClick(View v) {
        ((Activity) this.actionHandler.context).setResult(Activity.RESULT_OK);
        ((Activity) this.actionHandler.context).finish();
    }
}
