/*
 * When the year wheel turns, this sets the picker's year and replaces the month and day adapters
 * for the current mode. It resets a selected day that no longer exists, then refreshes the picker
 * title. It reads and writes the picker's shared year, month and lastDayCount fields directly.
 */
package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.tools.wheel.ArrayWheelAdapter;
import cn.ralvitor.ecalendar.tools.wheel.NumericWheelAdapter;
import cn.ralvitor.ecalendar.tools.wheel.DatePickerDialog;
import cn.ralvitor.ecalendar.tools.wheel.OnWheelChangedListener;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

/**
 * Rebuilds the month and day wheels after the year wheel moves, in solar or lunar mode. Wheel
 * indexes are offsets from startYear.
 */
class DateWheelChangeListener implements OnWheelChangedListener {
    final DatePickerDialog picker;

    DateWheelChangeListener(DatePickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Index 5 means startYear + 5.
        this.picker.year = DatePickerDialog.startYear + newValue;
        if (this.picker.isSolar) {
            this.picker.monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
            this.picker.monthWheel.setCyclic(true);
            // The day count uses the month already stored on the picker, because this listener
            // changes only the year.
            this.picker.dayWheel.setAdapter(new NumericWheelAdapter(1, this.picker.getDaysInMonth(this.picker.isSolar, this.picker.year, this.picker.month), "%02d"));
            this.picker.dayWheel.setCyclic(true);
            // 当年不是闰年时，2月29日回到1日
            if (!((picker.year % 4 == 0 && picker.year % 100 != 0) || picker.year % 400 == 0)) {
                // The wheels are zero-based and start at 1, so month item 1 is the second month
                // and day item 28 is day 29.
                if (this.picker.monthWheel.getCurrentItem() == 1 && this.picker.dayWheel.getCurrentItem() == 28) {
                    this.picker.dayWheel.setCurrentItem(0);
                }
            }
        } else {
            this.picker.monthWheel.setAdapter(new ArrayWheelAdapter(this.picker.lunarMonths, 4));
            this.picker.monthWheel.setCyclic(true);
            // Lunar months have either 29 or 30 days, so the day labels come from one of two fixed
            // lists.
            this.picker.dayWheel.setAdapter(new ArrayWheelAdapter(this.picker.getDaysInMonth(this.picker.isSolar, this.picker.year, this.picker.month) == 30 ? this.picker.lunarDays30 : this.picker.lunarDays29, 4));
            this.picker.dayWheel.setCyclic(true);
            // Day item 29 is day 30. It only becomes invalid when the previous month had 30 days
            // and the new one has 29.
            if (this.picker.dayWheel.getCurrentItem() == 29 && this.picker.getDaysInMonth(this.picker.isSolar, this.picker.year, this.picker.month) == 29 && this.picker.lastDayCount == 30) {
                this.picker.dayWheel.setCurrentItem(0);
            }
            // This is recorded after the check so that the next change compares against this
            // month's length.
            this.picker.lastDayCount = this.picker.getDaysInMonth(this.picker.isSolar, this.picker.year, this.picker.month);
        }
        this.picker.updateTitle();
    }
}
