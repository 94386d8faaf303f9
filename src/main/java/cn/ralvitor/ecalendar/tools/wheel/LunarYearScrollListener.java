/*
 * Handles year wheel changes on a DatePickerState and stores startYear plus the wheel index. It
 * rebuilds the month and day wheels for that year in the active calendar: fixed months 1–12 for
 * Gregorian, or the lunar month list, which gains an entry when the year has a leap month.
 * Selections that no longer fit reset to the first entry, monthCount and lastDayCount are
 * refreshed for the next change, and the title is updated last.
 */
package cn.ralvitor.ecalendar.tools.wheel;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.timepicker.NongLiMonthUtils;

class LunarYearScrollListener implements OnWheelChangedListener {
    final DatePickerState sr;

    LunarYearScrollListener(DatePickerState picker) {
        super();
        this.sr = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Index 0 is startYear, so index 5 is startYear + 5.
        this.sr.year = DatePickerState.startYear + newValue;
        if(this.sr.isSolar) {
            this.sr.leap = 0;
            this.sr.monthCount = 12;
            this.sr.monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d月"));
            // The day count uses the month already stored on the state, which a year change keeps.
            this.sr.dayWheel.setAdapter(new NumericWheelAdapter(1, CommonUtils.getOneMonthDays(this.sr.isSolar, this.sr.year, this.sr.month,
                            0), "%02d日"));
            int year = this.sr.year;
            int prevYear = year - 1;
            int nextYear = year + 1;
            // 相邻年份为闰年且选中2月29日时，重置日期
            if((prevYear % 4 == 0 && prevYear % 100 != 0 || prevYear % 400 == 0 || nextYear % 4 == 0 && nextYear % 100 != 0 || nextYear % 400 == 0)
                            && this.sr.monthWheel.getCurrentItem() == 1 && this.sr.dayWheel.getCurrentItem() == 28) {
                // With February (index 1) and the 29th (index 28) selected, the day resets
                // whenever the year before or after is a leap year. For 2023, 2024 qualifies, so
                // the 29th goes back to the 1st.
                this.sr.dayWheel.setCurrentItem(0);
            }

        }
        else {
            // The new year's lunar month list replaces the old one before the leap check.
            this.sr.monthWheel.setAdapter(new ArrayWheelAdapter<>(NongLiMonthUtils.getNongLiMonths(this.sr.year)));
            int leapMonth = this.sr.nongLiManager.leapMonth(this.sr.year);
            // monthCount still holds the previous year's count here. If that year had 13 months,
            // the last entry (index 12) was selected, and the new year has no leap month, the
            // selection resets to the first month.
            if((leapMonth <= 0 || leapMonth > 12) && this.sr.monthWheel.getCurrentItem() == 12 && this.sr.monthCount == 13) {
                this.sr.monthWheel.setCurrentItem(0);
            }

            this.sr.dayWheel.setAdapter(new ArrayWheelAdapter<>(CommonUtils.getOneMonthDays(this.sr.isSolar, this.sr.year,
                            this.sr.month, this.sr.leap) == 30 ? this.sr.lunarDays30 : this.sr.lunarDays29));
            // Same 30-to-29-day reset as on a month change, comparing against the lastDayCount
            // left by the previous change.
            if(this.sr.dayWheel.getCurrentItem() == 29 && CommonUtils.getOneMonthDays(this.sr.isSolar, this.sr.year,
                            this.sr.month, this.sr.leap) == 29
                            && this.sr.lastDayCount == 30) {
                this.sr.dayWheel.setCurrentItem(0);
            }

            this.sr.lastDayCount = CommonUtils.getOneMonthDays(this.sr.isSolar, this.sr.year,
                            this.sr.month, this.sr.leap);
            // Recomputed after the check above so the next year change sees this year's count.
            this.sr.monthCount = 12;
            if((leapMonth > 0) && (leapMonth <= 12)) {
                this.sr.monthCount = 13;
            }
        }

        this.sr.updateTitle();
    }
}
