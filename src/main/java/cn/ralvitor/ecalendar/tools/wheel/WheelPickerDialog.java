package cn.ralvitor.ecalendar.tools.wheel;

import android.app.Activity;
import android.view.View;

/**
 * 生日的日期/时间选择：DatePickerDialog，按钮以positive/negative命名
 */
public class WheelPickerDialog extends DatePickerDialog {

    public WheelPickerDialog(Activity activity, boolean isGongli, int year, int month, int day) {
        super(activity, isGongli, year, month, day, 0);
    }

    public WheelPickerDialog(Activity activity, int hour, int minute) {
        super(activity, hour, minute);
    }
}
