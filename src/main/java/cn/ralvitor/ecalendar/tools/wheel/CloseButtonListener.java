/*
 * Click listener that cancels its DatePickerDialog, the same as a cancel button does. The dialog
 * reference is its only state.
 */
package cn.ralvitor.ecalendar.tools.wheel;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
    final DatePickerDialog self;

    CloseButtonListener(DatePickerDialog dialog) {
        super();
        this.self = dialog;
    }

    @Override
    public void onClick(View v) {
        this.self.cancel();
    }
}
