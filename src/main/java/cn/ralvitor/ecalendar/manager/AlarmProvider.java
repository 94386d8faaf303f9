package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.refactoring.bean.AlarmBean;

import org.json.JSONObject;

/**
 * 读出响铃闹钟的数据：ecalendarTableData中该id的一行，列序同AlarmsManager.refreshAllAlarmsFromDB
 */
public class AlarmProvider {

    /**
     * data列为闹钟设置(alarmConfig)；otherData放在AlarmBean.data中，其中的snoozeAtTime为稍后提醒的时间。
     * 没有该行时返回只有id的AlarmBean
     */
    public static AlarmBean loadAlarm(Context context, int id) {
        AlarmBean alarm = new AlarmBean();
        alarm.id = id;
        Cursor cursor = CalendarDataManager.open(context).getOneDataFromEcalendarTableData(id);
        if (cursor == null) {
            return alarm;
        }
        try {
            if (cursor.moveToFirst()) {
                alarm.id = cursor.getInt(0);
                alarm.title = cursor.getString(6);
                alarm.catId = cursor.getInt(8);
                alarm.ringState = cursor.getInt(9);
                alarm.ringPath = cursor.getString(10);
                alarm.dateType = cursor.getInt(11);
                alarm.year = cursor.getInt(12);
                alarm.month = cursor.getInt(13);
                alarm.day = cursor.getInt(14);
                alarm.hour = alarm.startHour = cursor.getInt(15);
                alarm.minute = alarm.startMinute = cursor.getInt(16);
                alarm.alarmConfig.json2DataBean(cursor.getString(25));
                alarm.data = cursor.getString(26);
                alarm.typeId = cursor.getInt(28);
                if (!TextUtils.isEmpty(alarm.data)) {
                    try {
                        alarm.remindTime = Long.parseLong(new JSONObject(alarm.data).optString("snoozeAtTime", "0"));
                    } catch (Exception e) {
                        alarm.remindTime = 0;
                    }
                }
            }
        } finally {
            cursor.close();
        }
        return alarm;
    }
}
