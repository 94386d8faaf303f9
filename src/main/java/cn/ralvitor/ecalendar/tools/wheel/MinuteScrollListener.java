package cn.ralvitor.ecalendar.tools.wheel;

class MinuteScrollListener implements OnWheelChangedListener {
    final DatePickerState sr;

    MinuteScrollListener(DatePickerState picker) {
        super();
        this.sr = picker;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The minute is the wheel index itself, with index 0 being minute 0.
        this.sr.minute = newValue;
        if(!this.sr.is24Hour) {
            // 下午时换算成24小时制
            if(this.sr.pmLabel.equals(this.sr.hourWheel.getLeftLabel())) {
                // Under the PM label, an hour below 12 is lifted by 12, and 24 or more wraps to 0.
                if(this.sr.hour < 12) {
                    this.sr.hour = this.sr.hour + 12;
                }

                if(this.sr.hour >= 24) {
                    this.sr.hour = 0;
                }
            }
        }
    }
}
