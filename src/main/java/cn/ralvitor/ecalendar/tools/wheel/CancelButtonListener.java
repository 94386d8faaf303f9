/*
 * Click listener that cancels the DatePickerDialog passed to its constructor. The dialog reference
 * is its only state.
 */
package cn.ralvitor.ecalendar.tools.wheel;

import android.view.View;

class CancelButtonListener implements View.OnClickListener {
    final DatePickerDialog self;

    CancelButtonListener(DatePickerDialog dialog) {
        super();
        this.self = dialog;
    }

    @Override
    public void onClick(View v) {
        this.self.cancel();
    }
}
