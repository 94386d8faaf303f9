package cn.ralvitor.ecalendar.tools.almanac;

import android.view.View;

/**
 * 生日日期选择的取消：只关闭对话框。
 */
class DatePickCancelListener implements View.OnClickListener {
    final InputHuangLiFeedInfoActivity activity;

    DatePickCancelListener(InputHuangLiFeedInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.birthDatePicker.dismiss();
    }
}
