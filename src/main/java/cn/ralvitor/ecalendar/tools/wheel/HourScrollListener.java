/*
 * Converts the hour wheel's position into an hour from 0 to 23 on the picker state. In 24-hour
 * mode it uses the raw index; otherwise it combines a 1–12 index with the AM/PM label on the
 * wheel's left. After storing the hour, it passes the wheel's raw old and new indexes to the
 * optional hour-change callback.
 */
package cn.ralvitor.ecalendar.tools.wheel;

class HourScrollListener implements OnWheelChangedListener {
    final DatePickerState sr;

    HourScrollListener(DatePickerState picker) {
        super();
        this.sr = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // In 24-hour mode the wheel index is the hour itself.
        if(this.sr.is24Hour) {
            this.sr.hour = newValue;
        } else if(this.sr.hourWheel.hasLeftLabel()) {
            if(this.sr.amLabel.equals(this.sr.hourWheel.getLeftLabel())) {
                // Under the AM label, index 11 (12 o'clock) maps to hour 0, and index 4 gives hour
                // 5.
                if(newValue + 1 + 12 == 24) {
                    this.sr.hour = 0;
                }
                else {
                    this.sr.hour = newValue + 1;
                }
            }
            else if(newValue + 1 == 12) {
                // Under any other label, 12 stays 12, and index 4 gives hour 17.
                this.sr.hour = newValue + 1;
            }
            else {
                this.sr.hour = newValue + 1 + 12;
            }
        }
        else if(this.sr.amLabel.equals(this.sr.hourWheel.getLeftLabel())) {
            // Same AM/PM mapping as above, reached when the wheel reports no left label.
            if(newValue + 1 + 12 == 24) {
                this.sr.hour = 0;
            }
            else {
                this.sr.hour = newValue + 1;
            }
        }
        else if(newValue + 1 == 12) {
            this.sr.hour = newValue + 1;
        }
        else {
            this.sr.hour = newValue + 1 + 12;
        }

        // The callback receives wheel indexes, not the computed hour.
        if(this.sr.hourChangedListener != null) {
            this.sr.hourChangedListener.onHourChanged(oldValue, newValue);
        }
    }
}
