package cn.ralvitor.ecalendar.tools.almanac;

import android.view.View;

import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 生日时间选择的确定：取选中的时、分写回页面并显示为 HH:mm。
 */
class TimePickOkListener implements View.OnClickListener {
    final InputHuangLiFeedInfoActivity activity;

    TimePickOkListener(InputHuangLiFeedInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputHuangLiFeedInfoActivity a = this.activity;
        a.birthHour = a.birthTimePicker.now_hour;
        a.birthMinute = a.birthTimePicker.now_min;
        a.tvBirthTime.setText(CommonUtils.intTo2String(a.birthHour) + ":" + CommonUtils.intTo2String(a.birthMinute));
        a.birthTimePicker.dismiss();
    }
}
