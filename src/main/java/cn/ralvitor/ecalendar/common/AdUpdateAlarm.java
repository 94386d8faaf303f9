/*
 * Schedules a once-a-day wakeup broadcast that triggers an ad data update, at a random time
 * between 19:00 and 22:59 of the current day. Two dates kept in AdPreferences gate the scheduling:
 * the day an alarm was last set and the day the data was last updated. If either equals today,
 * nothing is scheduled. The "alarm set" date is written only after the alarm is registered.
 */
package cn.ralvitor.ecalendar.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import java.util.Calendar;
import java.util.Random;

import cn.ralvitor.ecalendar.manager.CommonUtils;

public class AdUpdateAlarm {
	/**
	 * 查询广告数据当天是否闹铃已经设置
	 * @param context
	 * @return true:当天已设置，不再进行设置
	 */
	private static boolean isAdAlarmSetToday(Context context){
		int[] today = CommonUtils.getTodayDate();
		String hasSetAlarmDate = AdPreferences.getInstance(context).getAdHasStartAlarmManager();
		// Both sides are unpadded year, month and day joined by '-', so this must match the format
		// written by startAlarmManager.
		if(hasSetAlarmDate.equals(today[0] + "-" + today[1] + "-" + today[2])){
			return true;
		}
		return false;
	}
	
	/**
	 * 查询广告数据当天是否已被更新，防止启动闹铃时，数据已被更新，
	 * @param context
	 */
	private static boolean isAdUpdatedToday(Context context){
		int[] today = CommonUtils.getTodayDate();
		String lastUpdateDate = AdPreferences.getInstance(context).getAdHasUpdateDate();
		
		if(lastUpdateDate.equals(today[0] + "-" + today[1] + "-" + today[2])){
			return true;
		}
		return false;
	}
	
	public static void startAlarmManager(Context context){
		if(isAdAlarmSetToday(context)) return;
		if(isAdUpdatedToday(context)) return;
		
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// The fixed request code and FLAG_CANCEL_CURRENT replace any earlier pending broadcast for
		// the same request code and intent.
		PendingIntent pi = PendingIntent.getBroadcast(context, -30000,
				BroadcastUtils.createBroadcastFor8Intent(context, "cn.ralvitor.ecalendar.life_ACTION_UPDATE_AD_PER_DAY"), PendingIntent.FLAG_CANCEL_CURRENT);
		Random rand = new Random();
		int minute = rand.nextInt(60);  // 0 - 59
		int hour = rand.nextInt(4);// 0 - 3
		Calendar alarmTime = Calendar.getInstance();
		// Random hour 0-3 plus 19 gives 19-22; for example, draws of 2 and 45 give 21:45:00 today.
		alarmTime.set(Calendar.HOUR_OF_DAY, hour + 19);// 19 - 22
		alarmTime.set(Calendar.MINUTE, minute);
		alarmTime.set(Calendar.SECOND, 0);
		CommonUtils.setAlarm(am, AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pi);
		
		int[] today = CommonUtils.getTodayDate();
		AdPreferences.getInstance(context).setAdHasStartAlarmManager(today[0] + "-" + today[1] + "-" + today[2]);
		
	}
	
}
