package cn.ralvitor.ecalendar.tools.task.dialog;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.NewSelectTimeBean;
import cn.ralvitor.ecalendar.bean.RepeatRule;

/**
 * 开始/结束时间的选择框(SelectTimeDialog), 以 RepeatRule 传入和交回: a-e 开始, f-j 结束, k 公历(1)/农历(0), l 全天。
 */
public class TimeRangeDialog extends SelectTimeDialog {

    public interface TimeSelectListener {
        void onTimeSelect(RepeatRule repeatRule, boolean isStartTime);
    }

    public TimeRangeDialog(Context context) {
        super(context);
    }

    public void a(RepeatRule rule, boolean isEndTime) {
        NewSelectTimeBean bean = new NewSelectTimeBean();
        bean.s_year = rule.a;
        bean.s_month = rule.b;
        bean.s_date = rule.c;
        bean.s_hour = rule.d;
        bean.s_minute = rule.e;
        bean.e_year = rule.f;
        bean.e_month = rule.g;
        bean.e_date = rule.h;
        bean.e_hour = rule.i;
        bean.e_minute = rule.j;
        bean.isNormal = rule.k;
        bean.isAllDayTask = rule.l;
        setData(bean, isEndTime);
    }

    public void a(final TimeSelectListener listener) {
        setSelectTimeDialogListener(new SelectTimeListener() {
            @Override
            public void click(int type, NewSelectTimeBean bean, boolean isEndTime) {
                if (type != 1 || listener == null) {
                    return;
                }
                RepeatRule rule = new RepeatRule(bean.s_year, bean.s_month, bean.s_date, bean.s_hour, bean.s_minute,
                        0, bean.isNormal, bean.isAllDayTask);
                rule.f = bean.e_year;
                rule.g = bean.e_month;
                rule.h = bean.e_date;
                rule.i = bean.e_hour;
                rule.j = bean.e_minute;
                listener.onTimeSelect(rule, isEndTime);
            }
        });
    }
}
