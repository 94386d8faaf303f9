/*
 * Reacts to the date picker's month wheel. It stores the 1-based month, rebuilds the day wheel for
 * that month's length, and moves the day back to the first one when the old day no longer fits.
 * Solar and lunar months use different day adapters. Lunar months have 29 or 30 days, and the last
 * lunar month length is kept in lastDayCount.
 */
package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.tools.wheel.ArrayWheelAdapter;
import cn.ralvitor.ecalendar.tools.wheel.NumericWheelAdapter;
import cn.ralvitor.ecalendar.tools.wheel.DatePickerDialog;
import cn.ralvitor.ecalendar.tools.wheel.OnWheelChangedListener;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

class MonthWheelListener implements OnWheelChangedListener {
    final DatePickerDialog owner;

    MonthWheelListener(DatePickerDialog picker) {
        this.owner = picker;
    }

    @Override // cn.ralvitor.ecalendar.tools.wheel.OnWheelChangedListener
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The wheel index is 0-based, so index 0 is month 1.
        this.owner.month = 1 + newValue;
        if (this.owner.isSolar) {
            this.owner.dayWheel.setAdapter(new NumericWheelAdapter(1, this.owner.getDaysInMonth(this.owner.isSolar, this.owner.year, this.owner.month), "%02d"));
            // Index 30 is day 31. Moving from a 31-day month to a shorter one resets the day to
            // index 0.
            if (this.owner.dayWheel.getCurrentItem() == 30 && this.owner.getDaysInMonth(this.owner.isSolar, this.owner.year, this.owner.month) < 31) {
                this.owner.dayWheel.setCurrentItem(0);
            }
            if (!this.owner.switchedFromLunar) {
                // In a leap year February has 29 days, so indexes above 28 (days 30 and 31) reset.
                // Month wheel index 1 is February.
                if ((this.owner.year % 4 == 0 && this.owner.year % 100 != 0) || this.owner.year % 400 == 0) {
                    if (this.owner.dayWheel.getCurrentItem() > 28 && this.owner.monthWheel.getCurrentItem() == 1) {
                        this.owner.dayWheel.setCurrentItem(0);
                    }
                }
            } else if ((this.owner.year % 4 == 0 && this.owner.year % 100 != 0) || this.owner.year % 400 == 0) {
                if (this.owner.dayWheel.getCurrentItem() > 28 && this.owner.monthWheel.getCurrentItem() == 1) {
                    this.owner.dayWheel.setCurrentItem(0);
                }
            }
            // In a common year February has 28 days, so index 28 or more (day 29 onward) resets. A
            // year divisible by 100 but not by 400 counts as common.
            if (this.owner.monthWheel.getCurrentItem() == 1 && ((this.owner.year % 4 != 0 || this.owner.year % 100 == 0) && this.owner.year % 400 != 0 && this.owner.dayWheel.getCurrentItem() > 27)) {
                this.owner.dayWheel.setCurrentItem(0);
            }
            // switchedFromLunar is cleared on every solar month change.
            this.owner.switchedFromLunar = false;
        } else {
            this.owner.dayWheel.setAdapter(new ArrayWheelAdapter<>(this.owner.getDaysInMonth(this.owner.isSolar, this.owner.year, this.owner.month) == 30 ? this.owner.lunarDays30 : this.owner.lunarDays29, 4));
            // Only a change from 30 to 29 days resets from index 29 (day 30); lastDayCount holds
            // the previous lunar month's length.
            if (this.owner.dayWheel.getCurrentItem() == 29 && this.owner.getDaysInMonth(this.owner.isSolar, this.owner.year, this.owner.month) == 29 && this.owner.lastDayCount == 30) {
                this.owner.dayWheel.setCurrentItem(0);
            }
            this.owner.lastDayCount = this.owner.getDaysInMonth(this.owner.isSolar, this.owner.year, this.owner.month);
        }
        this.owner.monthWheel.setCyclic(true);
        this.owner.dayWheel.setCyclic(true);
        this.owner.updateTitle();
    }
}
