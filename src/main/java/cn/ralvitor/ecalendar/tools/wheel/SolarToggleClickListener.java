/*
 * Flips a DatePickerDialog between Gregorian and lunar display. Each click toggles isSolar and
 * calls refreshCalendarType, then converts the stored date through the lunar manager. It rebuilds
 * the month and day wheels for the new calendar before selecting the converted date. Switching to
 * Gregorian also sets switchedFromLunar, which MonthScrollListener reads on the next month change.
 */
package cn.ralvitor.ecalendar.tools.wheel;

import android.view.View;

class SolarToggleClickListener implements View.OnClickListener {
    final DatePickerDialog self;

    SolarToggleClickListener(DatePickerDialog dialog) {
        super();
        this.self = dialog;
    }

    @Override
    public void onClick(View view) {
        long[] date;
        if(this.self.isSolar) {
            // 公历切换为农历
            this.self.isSolar = false;
            this.self.refreshCalendarType();
            // Only the first three entries of the result (year, month, day) are used here; no leap
            // flag is kept.
            date = this.self.nongLiManager.calGongliToNongli(this.self.year,
                            this.self.month, this.self.day);
            this.self.year = (int) date[0];
            this.self.month = (int) date[1];
            this.self.day = (int) date[2];
            // Year positions are counted from DatePickerDialog.startYear.
            this.self.yearWheel.setCurrentItem(this.self.year - DatePickerDialog
                            .startYear);
            this.self.monthWheel.setAdapter(new ArrayWheelAdapter<>(this.self.lunarMonths));
            int dayCount = this.self.getDaysInMonth(this.self.isSolar,
                            this.self.year, this.self.month);
            // Adapters are replaced before setCurrentItem so the new positions are valid for the
            // rebuilt wheels.
            this.self.dayWheel.setAdapter(new ArrayWheelAdapter<>(dayCount == 30
                            ? this.self.lunarDays30 : this.self.lunarDays29));
            // Lunar months are placed at month minus one, using the dialog's fixed lunarMonths
            // list.
            this.self.monthWheel.setCurrentItem(this.self.month - 1);
            this.self.dayWheel.setCurrentItem(this.self.day - 1);
        }
        else {
            // 农历切换为公历
            this.self.switchedFromLunar = true;
            this.self.isSolar = true;
            this.self.refreshCalendarType();
            // The converter is always told the month is not a leap month.
            date = this.self.nongLiManager.nongliToGongli(this.self.year,
                            this.self.month, this.self.day, false);
            this.self.year = (int) date[0];
            this.self.month = (int) date[1];
            this.self.day = (int) date[2];
            this.self.yearWheel.setCurrentItem(this.self.year - DatePickerDialog
                            .startYear);
            this.self.monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d月"));
            int dayCount = this.self.getDaysInMonth(this.self.isSolar,
                            this.self.year, this.self.month);
            this.self.dayWheel.setAdapter(new NumericWheelAdapter(1, dayCount, "%02d日"));
            this.self.monthWheel.setCurrentItem(this.self.month - 1);
            this.self.dayWheel.setCurrentItem(this.self.day - 1);
        }
    }
}
