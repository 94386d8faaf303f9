/*
 * Stores the wheel index minus one as the dialog's second, so index 0 gives -1 and index 1 gives
 * 0.
 */
package cn.ralvitor.ecalendar.tools.wheel;

class SecondScrollListener implements OnWheelChangedListener {
    final DatePickerDialog sr;

    SecondScrollListener(DatePickerDialog dialog) {
        super();
        this.sr = dialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        this.sr.second = newValue - 1;
    }
}
