/*
 * Click listener that cancels the DatePickerState it was built with. A click only forwards to that
 * object's cancel().
 */
package cn.ralvitor.ecalendar.tools.wheel;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DatePickerState sr;

    DismissClickListener(DatePickerState picker) {
        super();
        this.sr = picker;
    }

    @Override
    public void onClick(View view) {
        this.sr.cancel();
    }
}
