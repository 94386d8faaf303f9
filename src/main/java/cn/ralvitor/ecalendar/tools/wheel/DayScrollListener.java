/*
 * Turns the day wheel's zero-based position into a one-based day on the dialog, then refreshes the
 * dialog title.
 */
package cn.ralvitor.ecalendar.tools.wheel;

class DayScrollListener implements OnWheelChangedListener {
    final DatePickerDialog sr;

    DayScrollListener(DatePickerDialog dialog) {
        super();
        this.sr = dialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Index 0 is day 1, so index 14 stores day 15.
        this.sr.day = newValue + 1;
        this.sr.updateTitle();
    }
}
