/*
 * On the weather-notice check broadcast, opens the daily reminder screen unless either of two
 * listed packages is installed, and stores the date the broadcast carried as the last reminder
 * day.
 */
package cn.ralvitor.ecalendar.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.remind.DailyRemindActivity;

public class CheckWeatherNoticeReceiver extends BroadcastReceiver {
    public static final String KEY_SAVED_DATE = "KEY_SAVED_DATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.ralvitor.ecalendar.life_ACTION_CHECK_WEATHER_NOTICE".equals(intent.getAction())) {
            if (CommonUtils.hasInstalledPkg(context, "cn.ralvitor.ecalendar")||CommonUtils.hasInstalledPkg(context,"cn.weli.story")){
                MLog.e("安装了zhwnl,weli 不弹每日提醒");
            }else {
                Intent intent2 = new Intent(context, DailyRemindActivity.class);
                // Needed when an activity is started from a receiver's context, which has no task
                // of its own.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
                // getStringExtra yields null when the sender left the extra out, and that value is
                // passed on as is.
                String date = intent.getStringExtra(KEY_SAVED_DATE);
                AppPreferences.getInstance(context).setDailyRemindDate(date);
            }
        }
    }
}
