/*
 * Month wheel listener that stores the 1-based month (wheel index plus one) and refreshes the
 * picker title. It leaves the day wheel untouched.
 */
package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.tools.wheel.DatePickerDialog;
import cn.ralvitor.ecalendar.tools.wheel.OnWheelChangedListener;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

class ReminderMonthWheelListener implements OnWheelChangedListener {
    final DatePickerDialog owner;

    ReminderMonthWheelListener(DatePickerDialog picker) {
        this.owner = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        this.owner.month = 1 + newValue;
        this.owner.updateTitle();
    }
}
