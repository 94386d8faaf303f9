package cn.ralvitor.ecalendar.tools.notice;

import android.content.Context;

import java.util.Calendar;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.data.event.EventAlertData;

/**
 * 事件开始时间的日期/时间选择框(DateTimePickerDialog), 选定后写回事件的开始和结束时间。
 */
public class StartTimeDialog extends DateTimePickerDialog {

    public interface OnTimeSetListener {
        void onTimeSet(long result, EventAlertData data);
    }

    private EventAlertData eventData;

    public StartTimeDialog(Context context, boolean showTimeTab) {
        super(context, showTimeTab);
    }

    public void setData(EventAlertData data, boolean showLunar, boolean showLeapMonth, boolean hasTime, int calendarType) {
        eventData = data;
        EcalendarTableDataBean bean = new EcalendarTableDataBean();
        bean.syear = data.startYear;
        bean.smonth = data.startMonth;
        bean.sdate = data.startDay;
        bean.shour = data.startHour;
        bean.sminute = data.startMinute;
        bean.isNormal = data.isSolar;
        setDateTime(bean, showLunar, showLeapMonth, hasTime, calendarType);
    }

    public void setOnTimeSetListener(final OnTimeSetListener listener) {
        setDateTimeListener(new DateTimeListener() {
            @Override
            public void onDateTime(boolean isNormal, boolean yearUnknown, int y, int m, int d, int h, int minute, int type) {
                if (eventData == null) {
                    return;
                }
                eventData.isSolar = isNormal ? 1 : 0;
                eventData.startYear = eventData.endYear = y;
                eventData.startMonth = eventData.endMonth = m;
                eventData.startDay = eventData.endDay = d;
                eventData.startHour = eventData.endHour = h;
                eventData.startMinute = eventData.endMinute = minute;
                Calendar calendar = Calendar.getInstance();
                calendar.set(y, m - 1, d, h, minute, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                if (listener != null) {
                    listener.onTimeSet(calendar.getTimeInMillis(), eventData);
                }
            }

            @Override
            public void onBack() {
            }
        });
    }
}
