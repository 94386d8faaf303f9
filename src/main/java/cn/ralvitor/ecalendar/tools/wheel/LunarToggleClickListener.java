/*
 * Switches a DatePickerState between Gregorian and lunar display on click. Each direction flips
 * isSolar and calls refreshCalendarType first. It then converts the current year, month and day
 * through the lunar manager, rebuilds the month and day wheels for the new calendar, and selects
 * the converted date. monthCount records whether the shown year has a leap month;
 * LunarYearScrollListener reads it on the next year change.
 */
package cn.ralvitor.ecalendar.tools.wheel;

import android.view.View;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.timepicker.NongLiMonthUtils;

class LunarToggleClickListener implements View.OnClickListener {
    final DatePickerState sr;

    LunarToggleClickListener(DatePickerState picker) {
        super();
        this.sr = picker;
    }

    @Override
    public void onClick(View view) {
        long[] date;
        if(this.sr.isSolar) {
            // 公历切换为农历
            this.sr.isSolar = false;
            this.sr.refreshCalendarType();
            // In the converted array, indexes 0–2 hold year, month and day, and index 6 holds the
            // leap flag.
            date = this.sr.nongLiManager.calGongliToNongli(this.sr.year,
                            this.sr.month, this.sr.day);
            this.sr.year = (int) date[0];
            this.sr.month = (int) date[1];
            this.sr.day = (int) date[2];
            this.sr.leap = (int) date[6];
            // Year wheel positions are offsets from DatePickerState.startYear.
            this.sr.yearWheel.setCurrentItem(this.sr.year - DatePickerState.startYear);
            this.sr.monthWheel.setAdapter(new ArrayWheelAdapter<>(NongLiMonthUtils.getNongLiMonths(this.sr.year)));
            int dayCount = CommonUtils.getOneMonthDays(this.sr.isSolar, this.sr.year,
                            this.sr.month, this.sr.leap);
            this.sr.dayWheel.setAdapter(new ArrayWheelAdapter<>(dayCount == 30 ? this.sr.lunarDays30 : this.sr.lunarDays29));
            // The month wheel may include a leap month, so its position comes from
            // NongLiMonthUtils rather than month minus one. The adapters are set first so the new
            // position is valid.
            this.sr.monthWheel.setCurrentItem(NongLiMonthUtils.getNongLiMonthPosition(this.sr.year,
                            this.sr.month, this.sr.leap));
            this.sr.dayWheel.setCurrentItem(this.sr.day - 1);
            int leapMonth = this.sr.nongLiManager.leapMonth(this.sr.year);
            this.sr.monthCount = 12;
            // A leap month between 1 and 12 gives the year 13 wheel entries.
            if(leapMonth > 0 && leapMonth <= 12)
                this.sr.monthCount = 13;
        }
        else {
            // 农历切换为公历
            this.sr.switchedFromLunar = true;
            this.sr.isSolar = true;
            // Gregorian years always show 12 months.
            this.sr.monthCount = 12;
            this.sr.refreshCalendarType();
            // The stored leap flag tells the converter whether the current lunar month is the leap
            // one. Leap is cleared afterwards, since Gregorian dates have none.
            date = this.sr.nongLiManager.nongliToGongli(this.sr.year,
                            this.sr.month, this.sr.day, this.sr.leap == 1);
            this.sr.year = (int) date[0];
            this.sr.month = (int) date[1];
            this.sr.day = (int) date[2];
            this.sr.leap = 0;
            this.sr.yearWheel.setCurrentItem(this.sr.year - DatePickerState.startYear);
            this.sr.monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d月"));
            int dayCount = CommonUtils.getOneMonthDays(this.sr.isSolar, this.sr.year,
                            this.sr.month, 0);
            this.sr.dayWheel.setAdapter(new NumericWheelAdapter(1, dayCount, "%02d日"));
            // Gregorian positions are simply month minus one and day minus one.
            this.sr.monthWheel.setCurrentItem(this.sr.month - 1);
            this.sr.dayWheel.setCurrentItem(this.sr.day - 1);
        }
    }
}
