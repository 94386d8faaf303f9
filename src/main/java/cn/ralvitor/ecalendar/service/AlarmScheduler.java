package cn.ralvitor.ecalendar.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.refactoring.bean.AlarmBean;

/**
 * 响铃闹钟的AlarmManager定时：与AlarmsReceiver同一个广播和请求码，所以一个闹钟只有一个待响的定时
 */
public class AlarmScheduler {
    private static AlarmScheduler instance;

    public static synchronized AlarmScheduler getInstance() {
        if (instance == null) {
            instance = new AlarmScheduler();
        }
        return instance;
    }

    /**
     * 在time时响起该闹钟；isDelay为true时是稍后提醒
     */
    public void setAlarm(long time, AlarmBean alarm, Context context, boolean isDelay) {
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = BroadcastUtils.createBroadcastFor8Intent(context, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_GETNEEDREMINDID");
        i.putExtra("alarmId", alarm.id);
        if (isDelay) {
            i.putExtra("isDelay", true);
        }
        int requestCode = RemindCacheManager.open(context).insertAndGetOneID(alarm.id, 1);
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_CANCEL_CURRENT);
        CommonUtils.setAlarm(mgr, AlarmManager.RTC_WAKEUP, time, pi);
    }
}
