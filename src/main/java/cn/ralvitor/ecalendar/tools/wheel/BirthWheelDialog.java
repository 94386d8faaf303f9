package cn.ralvitor.ecalendar.tools.wheel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ralvitor.ecalendar.R;

/**
 * 出生日期与时辰选择：DatePickerDialog加一列小时（0..23），所选小时在now_hour
 */
public class BirthWheelDialog extends DatePickerDialog {

    public BirthWheelDialog(Activity activity, boolean isGongli, int year, int month, int day, int hour) {
        super(activity, isGongli, year, month, day, 0);
        LinearLayout timeLayout = (LinearLayout) rootView.findViewById(R.id.time_picker1);
        WheelView hourWheel = new WheelView(activity);
        timeLayout.addView(hourWheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        hourWheel.setCyclic(true);
        hourWheel.setVisibleItems(3);
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        hourWheel.setLabel(activity.getString(R.string.wheel_time_hour));
        now_hour = Math.max(0, Math.min(23, hour));
        hourWheel.setCurrentItem(now_hour);
        hourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                now_hour = newValue;
            }
        });
        timeLayout.setVisibility(View.VISIBLE);
    }
}
