/*
 * Keeps the minute wheel of the activity's date picker in step with the hour wheel: when the hour
 * changes, it asks the activity for the allowed minute range of the old and new hours and, if they
 * differ, swaps in a new minute adapter and moves the selection. The chosen range is stored in
 * activity.minuteRange, which SetTimeClickListener later adds to the minute index.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import cn.ralvitor.ecalendar.tools.wheel.NumericWheelAdapter;
import cn.ralvitor.ecalendar.tools.wheel.DatePickerDialog;

class TimeRangeChangeListener implements DatePickerDialog.OnWheelChangeListener {
    final PublicNoticeDetailActivity activity;
    final int currentOffset;
    final int maxValue;
    final int minValue;
    final int offset;

    TimeRangeChangeListener(PublicNoticeDetailActivity publicNoticeDetailActivity, int offset, int minValue, int maxValue, int currentOffset) {
        this.activity = publicNoticeDetailActivity;
        this.offset = offset;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.currentOffset = currentOffset;
    }

    @Override
    public void onHourWheelChange(int oldValue, int newValue) {
        // The hour is offset plus wheel index; both calls share the same bounds, so only the hour
        // differs between them.
        int[] oldRange = this.activity.computeMinuteRange(this.offset, this.minValue, this.maxValue, this.currentOffset, this.offset + oldValue);
        this.activity.minuteRange = this.activity.computeMinuteRange(this.offset, this.minValue, this.maxValue, this.currentOffset, this.offset + newValue);
        // When the range is unchanged the adapter and selection are left alone.
        if (oldRange[0] != this.activity.minuteRange[0] || oldRange[1] != this.activity.minuteRange[1]) {
            this.activity.datePicker.setMinWheelAdapter(new NumericWheelAdapter(this.activity.minuteRange[0], this.activity.minuteRange[1], "%02d"));
            // The selected minute is kept as an absolute value and clamped: with old range 30–59
            // and index 5, minute 35, a new range 0–40 selects index 35, a range 40–59 selects
            // index 0, and a range 0–20 selects its last index, 20.
            if (this.activity.datePicker.now_min + oldRange[0] < this.activity.minuteRange[0]) {
                this.activity.datePicker.setMinWheelCurrentItem(0);
            } else if (this.activity.datePicker.now_min + oldRange[0] > this.activity.minuteRange[1]) {
                this.activity.datePicker.setMinWheelCurrentItem(this.activity.minuteRange[1] - this.activity.minuteRange[0]);
            } else {
                this.activity.datePicker.setMinWheelCurrentItem((this.activity.datePicker.now_min + oldRange[0]) - this.activity.minuteRange[0]);
            }
            // A one-minute range turns cycling off; any wider range turns it on.
            if (this.activity.minuteRange[0] == this.activity.minuteRange[1]) {
                this.activity.datePicker.getMinWheel().setCyclic(false);
            } else {
                this.activity.datePicker.getMinWheel().setCyclic(true);
            }
        }
    }
}
