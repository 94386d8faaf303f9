/*
 * Builds an hour/minute picker from two cyclic wheels in an inflated layout, following the system
 * 24-hour setting. In 12-hour mode the hour wheel shows 1..12 with an AM or PM left label, and the
 * given 0..23 hour is converted into that form. Change listeners turn wheel positions back into a
 * 0..23 hour and report it with the minute to the listener set through
 * setHourMinuteViewClickListener. The constructor does all the setup, so getRoot can be used right
 * away.
 */
package cn.ralvitor.ecalendar.tools.timepicker;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.tools.wheel.NumericWheelAdapter;
import cn.ralvitor.ecalendar.tools.wheel.OnWheelChangedListener;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

/**
 * 时分选择视图
 **/
public class TimePickerView {

    private WheelView hourWheel, minuteWheel;
    private OnTimeChangedListener listener;
    /**
     * In 24-hour mode this holds 0..23. In 12-hour mode it holds 1..12 after initViews, and 0..23
     * once the hour wheel has changed.
     */
    private int selectedHour, selectedMinute;
    private Context context;
    /**
     * Compared with the hour wheel's left label to tell AM from PM.
     */
    private String amLabel = "",  pmLabel = "";
    private View rootView;
    private boolean is24Hour = true;

    public TimePickerView(Context context, int selectedHour, int selectedMinute) {
        this.context = context;
        this.selectedHour = selectedHour;
        this.selectedMinute = selectedMinute;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.view_wheel_time_picker, null);
        initViews();
    }

    private void initViews(){
        amLabel = context.getString(R.string.am);
        pmLabel = context.getString(R.string.pm);
        // The setting is read once, so a later change of the system setting does not affect this
        // picker.
        is24Hour = DateFormat.is24HourFormat(context);
        hourWheel = rootView.findViewById(R.id.wheelview_hour);
        hourWheel.setCyclic(true);
        hourWheel.setSmallTextLeftLabel();
        hourWheel.is24HourType = is24Hour;
        if (is24Hour) {
            hourWheel.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        } else {
            // 12-hour mode: convert the hour to 1..12 and show the AM/PM label
            hourWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
            // Hours below 12 are AM, and 0 becomes 12, so 0 gives 12 AM and 9 gives 9 AM. Other
            // hours are PM, so 12 gives 12 PM and 15 gives 3 PM.
            if (12 - selectedHour > 0) {
                if (selectedHour == 0) {
                    selectedHour = 12;
                }
                hourWheel.setLeftLabel(amLabel);
            } else {
                selectedHour = Math.abs(12 - selectedHour);
                if (selectedHour == 0) {
                    selectedHour = 12;
                }
                hourWheel.setLeftLabel(pmLabel);
            }
        }
        hourWheel.setVisibleItems(3);
        if (is24Hour) {
            hourWheel.setCurrentItem(selectedHour);
        } else {
            // The 12-hour adapter starts at 1, so the item index is the hour minus 1; 3 PM selects
            // index 2.
            hourWheel.setCurrentItem(selectedHour - 1);
        }

        minuteWheel = rootView.findViewById(R.id.wheelview_min);
        minuteWheel.setCyclic(true);
        minuteWheel.setVisibleItems(3);

        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        // Unit labels are set only in 24-hour mode, where there is no AM/PM left label.
        if (is24Hour) {
            hourWheel.setLabel(context.getString(R.string.wheel_time_hour));
            minuteWheel.setLabel(context.getString(R.string.wheel_time_minute));
        }
        minuteWheel.setCurrentItem(selectedMinute);

        addListeners();
    }

    private void  addListeners() {
        OnWheelChangedListener hourChangeListener =
                new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        if (is24Hour) {
                            selectedHour = newValue;
                        } else {
                            // The wheel index plus 1 gives the 1..12 hour. Both isUp branches map
                            // it the same way: on AM, 12 becomes 0; on PM, hours other than 12
                            // gain 12, so index 2 on PM gives 15. The label is read as it stands
                            // when the change fires.
                            int tempHour = (newValue + 1);
                            if (hourWheel.isUp()) {
                                if (amLabel.equals(hourWheel.getLeftLabel())) {
                                    if (tempHour + 12 == 24) {
                                        selectedHour = 0;
                                    } else {
                                        selectedHour = tempHour;
                                    }
                                } else {
                                    if (tempHour == 12) {
                                        selectedHour = tempHour;
                                    } else {
                                        selectedHour = tempHour + 12;
                                    }
                                }
                            } else {
                                if (amLabel.equals(hourWheel.getLeftLabel())) {
                                    if (tempHour + 12 == 24) {
                                        selectedHour = 0;
                                    } else {
                                        selectedHour = tempHour;
                                    }
                                } else {
                                    if (tempHour == 12) {
                                        selectedHour = tempHour;
                                    } else {
                                        selectedHour = tempHour + 12;
                                    }
                                }
                            }
                        }
                        if (listener != null) {
                            listener.refreshDateAndWeek(selectedHour, selectedMinute);
                        }
                    }
                };
        OnWheelChangedListener minuteChangeListener =
                new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        // The minute adapter starts at 0, so the wheel index equals the minute.
                        selectedMinute = newValue;
                        if (listener != null) {
                            // h is a local copy, so selectedHour keeps its stored form. On PM a
                            // stored 3 is reported as 15, and on AM a stored 12 as 0; a stored 15
                            // or 0 from an earlier hour change passes through as it is.
                            int h = selectedHour;
                            if (!is24Hour) {
                                // Until the hour wheel moves, selectedHour still holds the 1..12
                                // value from initViews, so a PM hour below 12 is shifted by 12 and
                                // an AM 12 is reported as 0.
                                if (pmLabel.equals(hourWheel.getLeftLabel())) {
                                    if (selectedHour < 12) {
                                        h = selectedHour + 12;
                                    }
                                    if (h >= 24) {
                                        h = 0;
                                    }
                                } else if (selectedHour == 12) {
                                    h = 0;
                                }
                            }
                            listener.refreshDateAndWeek(h, selectedMinute);
                        }
                    }
                };
        hourWheel.addChangingListener(hourChangeListener);
        minuteWheel.addChangingListener(minuteChangeListener);

    }

    /**
     * Returns the layout inflated in the constructor, with the wheels already set up.
     */
    public View getRoot(){
        return rootView;
    }

    /**
     * Only one listener is kept, and each call replaces it. The change listeners skip reporting
     * while it is null.
     */
    public void setHourMinuteViewClickListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTimeChangedListener {
        /**
         * hour is 0..23 and min is 0..59 in both display modes.
         */
        void refreshDateAndWeek(int hour, int min);
    }
}
