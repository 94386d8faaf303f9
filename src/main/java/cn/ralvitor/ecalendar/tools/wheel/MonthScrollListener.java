/*
 * Handles month wheel changes on DatePickerDialog and stores the month as index plus one. It asks
 * the dialog for the new month's length in the active calendar, then rebuilds the day wheel with
 * numeric Gregorian labels or the 29- or 30-day lunar arrays. When the selection no longer fits,
 * it goes back to the first day. lastDayCount and switchedFromLunar carry state between calls, and
 * the title is refreshed last.
 */
package cn.ralvitor.ecalendar.tools.wheel;

class MonthScrollListener implements OnWheelChangedListener {
    final DatePickerDialog sr;

    MonthScrollListener(DatePickerDialog dialog) {
        super();
        this.sr = dialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The month is index plus one in both calendars; no leap month entry is mapped.
        this.sr.month = newValue + 1;
        if(this.sr.isSolar) {
            this.sr.dayWheel.setAdapter(new NumericWheelAdapter(1, this.sr.getDaysInMonth(this.sr.isSolar,
                                    this.sr.year, this.sr.month), "%02d日"));
            // Index 30 is the 31st, so a shorter month resets to the 1st.
            if(this.sr.dayWheel.getCurrentItem() == 30 && this.sr.getDaysInMonth(
                            this.sr.isSolar, this.sr.year, this.sr.month) < 31) {
                this.sr.dayWheel.setCurrentItem(0);
            }

            int year;
            // In a leap-year February, the limit is index 28 normally and index 29 on the first
            // change after a switch from lunar.
            if(!this.sr.switchedFromLunar) {
                year = this.sr.year;
                if((year % 4 == 0 && year % 100 != 0 || this.sr.year % 400 == 0) && this.sr.dayWheel.getCurrentItem() > 28
                                && (this.sr.monthWheel.getCurrentItem() == 1)) {
                    this.sr.dayWheel.setCurrentItem(0);
                }
            }
            else {
                year = this.sr.year;
                if((year % 4 == 0 && year % 100 != 0 || this.sr.year % 400 == 0) && this.sr.dayWheel.getCurrentItem() > 29
                                && (this.sr.monthWheel.getCurrentItem() == 1)) {
                    this.sr.dayWheel.setCurrentItem(0);
                }
            }

            // 非闰年的2月最多28天
            if(this.sr.monthWheel.getCurrentItem() == 1) {
                year = this.sr.year;
                // 1900 passes this test (divisible by 100), and 2000 then fails the inner check
                // (divisible by 400). So only non-leap Februaries reset days past index 27.
                if(year % 4 != 0 || year % 100 == 0) {
                    if(this.sr.year % 400 != 0 && this.sr.dayWheel.getCurrentItem() > 27) {
                        this.sr.dayWheel.setCurrentItem(0);
                    }
                }
            }

            // Cleared so the looser bound above applies only to the first month change after a
            // calendar switch.
            this.sr.switchedFromLunar = false;
        }
        else {
            this.sr.dayWheel.setAdapter(new ArrayWheelAdapter<>(this.sr.getDaysInMonth(this.sr.isSolar,
                                    this.sr.year, this.sr.month) == 30
                            ? this.sr.lunarDays30 : this.sr.lunarDays29));
            // If the 30th of a 30-day lunar month was selected and the new month has 29 days, the
            // selection resets to the first day. lastDayCount holds the previous length.
            if(this.sr.dayWheel.getCurrentItem() == 29 && this.sr.getDaysInMonth(
                            this.sr.isSolar, this.sr.year, this.sr.month) == 29
                            && this.sr.lastDayCount == 30) {
                this.sr.dayWheel.setCurrentItem(0);
            }

            this.sr.lastDayCount = this.sr.getDaysInMonth(this.sr.isSolar,
                                    this.sr.year, this.sr.month);
        }

        this.sr.updateTitle();
    }
}
