/*
 * Reacts to the month wheel on a DatePickerState that can show either Gregorian or lunar months.
 * In Gregorian mode the index maps directly to months 1–12. In lunar mode NongLiMonthUtils maps
 * the index to a month number plus a leap flag, because a leap month adds an extra entry. Either
 * way the day wheel is rebuilt for the new month length, the selection goes back to the first day
 * when it would fall past the end, and the title is refreshed.
 */
package cn.ralvitor.ecalendar.tools.wheel;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.timepicker.NongLiMonthUtils;

class LunarMonthScrollListener implements OnWheelChangedListener {
    final DatePickerState sr;

    LunarMonthScrollListener(DatePickerState picker) {
        super();
        this.sr = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if(this.sr.isSolar) {
            // Gregorian months have no leap variant, so the leap flag is cleared before the month
            // length is looked up.
            this.sr.month = newValue + 1;
            this.sr.leap = 0;
            this.sr.dayWheel.setAdapter(new NumericWheelAdapter(1, CommonUtils.getOneMonthDays(this.sr.isSolar,
                                    this.sr.year, this.sr.month, 0), "%02d日"));
            // Index 30 is day 31. Moving to a month shorter than 31 days sends the selection back
            // to day 1.
            if(this.sr.dayWheel.getCurrentItem() == 30 && CommonUtils.getOneMonthDays(this.sr.isSolar, this.sr.year,
                            this.sr.month, 0) < 31) {
                this.sr.dayWheel.setCurrentItem(0);
            }

            int year;
            // Leap-year February: any day past the 29th (index above 28) is reset, also right
            // after a switch from lunar.
            if(!this.sr.switchedFromLunar) {
                year = this.sr.year;
                // With February (month index 1) selected in a leap year, any day past index 28
                // (the 29th) is reset to the first day.
                if((year % 4 == 0 && year % 100 != 0 || this.sr.year % 400 == 0) && this.sr.dayWheel.getCurrentItem() > 28
                                && (this.sr.monthWheel.getCurrentItem() == 1)) {
                    this.sr.dayWheel.setCurrentItem(0);
                }
            }
            else {
                year = this.sr.year;
                if((year % 4 == 0 && year % 100 != 0 || this.sr.year % 400 == 0) && this.sr.dayWheel.getCurrentItem() > 28
                                && (this.sr.monthWheel.getCurrentItem() == 1)) {
                    this.sr.dayWheel.setCurrentItem(0);
                }
            }

            // 非闰年的2月最多28天
            if(this.sr.monthWheel.getCurrentItem() == 1) {
                year = this.sr.year;
                // Catches non-leap years: 2023 (not divisible by 4) and 1900 (divisible by 100 but
                // not by 400). In those years, any February day past index 27 (the 28th) resets to
                // the first day.
                if(year % 4 != 0 || year % 100 == 0) {
                    if(this.sr.year % 400 != 0 && this.sr.dayWheel.getCurrentItem() > 27) {
                        this.sr.dayWheel.setCurrentItem(0);
                    }
                }
            }

            // Clears the flag that LunarToggleClickListener sets when switching to Gregorian.
            this.sr.switchedFromLunar = false;
        }
        else {
            // The lunar month wheel may list a leap month, so the index goes through
            // NongLiMonthUtils into a month [0] and a leap flag [1] instead of adding one.
            int[] monthAndLeap = NongLiMonthUtils.getMonthAndLeap(this.sr.year, newValue);
            this.sr.month = monthAndLeap[0];
            this.sr.leap = monthAndLeap[1];
            // The day wheel gets the 30-entry lunar labels when the month has 30 days, and the
            // 29-entry labels otherwise.
            this.sr.dayWheel.setAdapter(new ArrayWheelAdapter<>(CommonUtils.getOneMonthDays(this.sr.isSolar,
                            this.sr.year, this.sr.month, this.sr.leap) == 30 ? this.sr.lunarDays30
                            : this.sr.lunarDays29));
            // lastDayCount holds the previous month's length. If it was 30 and the 30th (index 29)
            // was selected, moving to a 29-day month resets to the first day.
            if(this.sr.dayWheel.getCurrentItem() == 29 && CommonUtils.getOneMonthDays(this.sr.isSolar, this.sr.year,
                            this.sr.month, this.sr.leap) == 29
                            && this.sr.lastDayCount == 30) {
                this.sr.dayWheel.setCurrentItem(0);
            }

            // Updated after the check so the next change compares against this month.
            this.sr.lastDayCount = CommonUtils.getOneMonthDays(this.sr.isSolar, this.sr.year,
                            this.sr.month, this.sr.leap);
        }

        this.sr.updateTitle();
    }
}
