/*
 * Click listener that calls cancel() on the DatePickerState it was built with. That reference is
 * its only state.
 */
package cn.ralvitor.ecalendar.tools.wheel;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DatePickerState sr;

    CancelClickListener(DatePickerState picker) {
        super();
        this.sr = picker;
    }

    @Override
    public void onClick(View view) {
        this.sr.cancel();
    }
}
