package cn.ralvitor.ecalendar.tools.almanac;

import android.view.View;

/**
 * 生日时间选择的取消：只关闭对话框。
 */
class TimePickCancelListener implements View.OnClickListener {
    final InputHuangLiFeedInfoActivity activity;

    TimePickCancelListener(InputHuangLiFeedInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.birthTimePicker.dismiss();
    }
}
