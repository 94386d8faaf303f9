/*
 * Stores the picker's day as the day wheel index plus one (index 0 is day 1), then refreshes its
 * title.
 */
package cn.ralvitor.ecalendar.tools.wheel;

class LunarDayScrollListener implements OnWheelChangedListener {
    final DatePickerState sr;

    LunarDayScrollListener(DatePickerState picker) {
        super();
        this.sr = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        this.sr.day = newValue + 1;
        this.sr.updateTitle();
    }
}
