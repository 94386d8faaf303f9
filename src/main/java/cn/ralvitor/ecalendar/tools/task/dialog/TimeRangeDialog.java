package cn.ralvitor.ecalendar.tools.task.dialog;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.NewSelectTimeBean;
import cn.ralvitor.ecalendar.bean.RepeatRule;

/**
 * 开始/结束时间的选择框(SelectTimeDialog), 以 RepeatRule 传入和交回: start* 开始, end* 结束, isNormal 公历(1)/农历(0), isAllDay 全天。
 */
public class TimeRangeDialog extends SelectTimeDialog {

    public interface TimeSelectListener {
        void onTimeSelect(RepeatRule repeatRule, boolean isStartTime);
    }

    public TimeRangeDialog(Context context) {
        super(context);
    }

    public void setRule(RepeatRule rule, boolean isEndTime) {
        NewSelectTimeBean bean = new NewSelectTimeBean();
        bean.s_year = rule.startYear;
        bean.s_month = rule.startMonth;
        bean.s_date = rule.startDate;
        bean.s_hour = rule.startHour;
        bean.s_minute = rule.startMinute;
        bean.e_year = rule.endYear;
        bean.e_month = rule.endMonth;
        bean.e_date = rule.endDate;
        bean.e_hour = rule.endHour;
        bean.e_minute = rule.endMinute;
        bean.isNormal = rule.isNormal;
        bean.isAllDayTask = rule.isAllDay;
        setData(bean, isEndTime);
    }

    public void setTimeSelectListener(final TimeSelectListener listener) {
        setSelectTimeDialogListener(new SelectTimeListener() {
            @Override
            public void click(int type, NewSelectTimeBean bean, boolean isEndTime) {
                if (type != 1 || listener == null) {
                    return;
                }
                RepeatRule rule = new RepeatRule(bean.s_year, bean.s_month, bean.s_date, bean.s_hour, bean.s_minute,
                        0, bean.isNormal, bean.isAllDayTask);
                rule.endYear = bean.e_year;
                rule.endMonth = bean.e_month;
                rule.endDate = bean.e_date;
                rule.endHour = bean.e_hour;
                rule.endMinute = bean.e_minute;
                listener.onTimeSelect(rule, isEndTime);
            }
        });
    }
}
