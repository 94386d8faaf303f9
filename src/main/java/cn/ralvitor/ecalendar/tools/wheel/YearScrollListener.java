/*
 * Handles year wheel changes on DatePickerDialog and stores startYear plus the index. It resets
 * the month wheel to its 12 Gregorian or lunar labels and rebuilds the day wheel for the stored
 * month's length in that year. Day selections that fall beyond the new length are reset, and the
 * title is refreshed.
 */
package cn.ralvitor.ecalendar.tools.wheel;

class YearScrollListener implements OnWheelChangedListener {
    final DatePickerDialog sr;

    YearScrollListener(DatePickerDialog dialog) {
        super();
        this.sr = dialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        this.sr.year = newValue + DatePickerDialog.startYear;
        if(this.sr.isSolar) {
            this.sr.monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d月"));
            this.sr.dayWheel.setAdapter(new NumericWheelAdapter(1, this.sr.getDaysInMonth(this.sr.isSolar,
                                    this.sr.year, this.sr.month),
                            "%02d日"));
            int year = this.sr.year;
            int prevYear = year - 1;
            int nextYear = year + 1;
            // 相邻年份为闰年且选中2月29日时，重置日期
            if((prevYear % 4 == 0 && prevYear % 100 != 0 || prevYear % 400 == 0 || nextYear % 4 == 0 && nextYear % 100 != 0 || nextYear % 400 == 0)
                            && this.sr.monthWheel.getCurrentItem() == 1 && this.sr.dayWheel
                                    .getCurrentItem() == 28) {
                // With February (index 1) and the 29th (index 28) selected, the day resets to the
                // 1st whenever either neighbouring year is a leap year. Choosing 2025 resets it
                // because 2024 qualifies.
                this.sr.dayWheel.setCurrentItem(0);
            }
        }
        else {
            this.sr.monthWheel.setAdapter(new ArrayWheelAdapter<>(this.sr.lunarMonths));
            this.sr.dayWheel.setAdapter(new ArrayWheelAdapter<>(this.sr.getDaysInMonth(this.sr.isSolar,
                                    this.sr.year, this.sr.month) == 30
                            ? this.sr.lunarDays30 : this.sr.lunarDays29));
            // The lunar check resets index 29 only when the previous month length was 30 and the
            // new one is 29.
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
