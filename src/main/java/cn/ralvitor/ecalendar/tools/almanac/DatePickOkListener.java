package cn.ralvitor.ecalendar.tools.almanac;

import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

/**
 * 生日日期选择的确定：取对话框选中的年月日（公历或农历）写回页面并显示。
 */
class DatePickOkListener implements View.OnClickListener {
    final InputHuangLiFeedInfoActivity activity;

    DatePickOkListener(InputHuangLiFeedInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputHuangLiFeedInfoActivity a = this.activity;
        a.birthYear = a.birthDatePicker.now_year;
        a.birthMonth = a.birthDatePicker.now_month;
        a.birthDay = a.birthDatePicker.now_date;
        a.isLunar = a.birthDatePicker.isGongli ? 0 : 1;
        if (a.isLunar == 0)
            a.tvBirthDay.setText(a.birthYear + "-" + CommonUtils.intTo2String(a.birthMonth) + "-" + CommonUtils.intTo2String(a.birthDay));
        else
            a.tvBirthDay.setText(a.birthYear + a.getString(R.string.str_year) + CnNongLiManager.lunarMonth[a.birthMonth - 1] + CnNongLiManager.lunarDate[a.birthDay - 1]);
        a.birthDatePicker.dismiss();
    }
}
