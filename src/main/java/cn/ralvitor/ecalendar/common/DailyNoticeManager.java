/*
 * Schedules and cancels a once-a-day reminder broadcast through AlarmManager, using the switch and
 * minute-of-day stored in AppPreferences. checkEveryDayNotice reads those settings and passes hour
 * and minute to scheduleDailyNotice, which skips times already past and days already marked as
 * reminded. cancelAlarmManager rebuilds a matching PendingIntent with request code -90200 to
 * remove the alarm. setEveryDayPushFormNet lets server JSON switch the reminder unless a stored
 * operation flag blocks it.
 */
package cn.ralvitor.ecalendar.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.Calendar;

import org.json.JSONObject;

public class DailyNoticeManager {

	private Context context;
	private static DailyNoticeManager instance;

	public DailyNoticeManager(Context context) {
		this.context = context;

	}

	public static DailyNoticeManager getInstance(Context context) {
		if (instance == null) {
			instance = new DailyNoticeManager(context.getApplicationContext());
		}
		return instance;
	}

	/** 开启每日提醒，时间已过或今天已提醒过则不开启 */
	private void scheduleDailyNotice(final int id, int intHour, int intMinute) {
		int[] timeArray = CommonUtils.getTodayDate();
		// Returns when the target time is not later than now. With the clock at 08:30, targets
		// 8:30 and 7:59 return here, while 8:31 and 9:00 go on.
		if (intHour <= timeArray[3] && (intHour != timeArray[3] || intMinute <= timeArray[4])) {
			return;
		}
		String savedDateStr = AppPreferences.getInstance(context).getDailyRemindDate();
		final String todayStr = timeArray[0] + "-" + timeArray[1] + "-" + timeArray[2];
		// A stored date equal to today means today's reminder was already handled. The same date
		// string travels in the intent under KEY_SAVED_DATE.
		if (savedDateStr.equals(todayStr)) {
			return;
		}
		AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intentWeatherNotice = BroadcastUtils.createBroadcastFor8Intent(context, "cn.ralvitor.ecalendar.life_ACTION_CHECK_WEATHER_NOTICE");
		intentWeatherNotice.putExtra("id", id);
		intentWeatherNotice.putExtra("KEY_SAVED_DATE", todayStr);

		// FLAG_CANCEL_CURRENT replaces any pending broadcast with the same request code, so
		// repeated calls leave one alarm. cancelAlarmManager only matches it when id is -90200.
		PendingIntent pendintIntentWeatherNotice = PendingIntent.getBroadcast(context, id, intentWeatherNotice, PendingIntent.FLAG_CANCEL_CURRENT);
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, intHour);
		calendar.set(Calendar.MINUTE, intMinute);
		calendar.set(Calendar.SECOND, 0);
		CommonUtils.setAlarm(mAlarmManager, 0, calendar.getTimeInMillis(), pendintIntentWeatherNotice);  
		MLog.d(PreferenceKeys.tag_notice_in_background, "★开启每日推送提醒★id-->" + id + "时间--->" + CommonUtils.intTo2String(intHour) + ":" + CommonUtils.intTo2String(intMinute) );
	}
	
 
	/**
	 * 取消闹钟
	 */
	public void cancelAlarmManager() {

		AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intentWeatherNotice = BroadcastUtils.createBroadcastFor8Intent(context, "cn.ralvitor.ecalendar.life_ACTION_CHECK_WEATHER_NOTICE");
		PendingIntent pendintIntentWeatherNotice = PendingIntent.getBroadcast(context, -90200, intentWeatherNotice, PendingIntent.FLAG_CANCEL_CURRENT);
		mAlarmManager.cancel(pendintIntentWeatherNotice);
	}

	/**
	 * 设置闹钟管理器，用于定时弹出每日提醒通知
	 */
	public void checkEveryDayNotice() {
		AppPreferences mAppPreferences = AppPreferences.getInstance(context);
		boolean isOpen = mAppPreferences.getIsDailyRemind();
		if (isOpen) {
			int time = mAppPreferences.getDailyRemindTime();// 每日提醒在一天中的分钟数
			int row = -90200;
			scheduleDailyNotice(row, time / 60, time % 60);
		}
	}
	
	public void setEveryDayPushFormNet(JSONObject mJSONObject){
		AppPreferences mAppPreferences =AppPreferences.getInstance(context);
		int operation_daily_remind = mAppPreferences.getIsOperationDailyRemind();
		boolean isDailyRemind = mAppPreferences.getIsDailyRemind();
		// Flag 1 blocks all server changes. Flag -1 blocks them only while the reminder is off, so
		// the server may turn it off but not on.
		if(operation_daily_remind ==1){//不再接受后台的设置
			return ;
		}else if(operation_daily_remind ==-1  && !isDailyRemind ){
			return ;
		}
		if(mJSONObject!=null){
			JSONObject clientJsonObject =  mJSONObject.optJSONObject("client_local_alert");
			if(clientJsonObject!=null){
				// A missing open key counts as true. On a change, the alarm is cancelled or
				// rescheduled to match, and a -1 flag is cleared to 0.
				boolean  client_local_alert_open = clientJsonObject.optBoolean("open",true);
				if(isDailyRemind !=client_local_alert_open){
					mAppPreferences.setIsDailyRemind(client_local_alert_open);
					if(!client_local_alert_open){
						cancelAlarmManager();
					}else{
						checkEveryDayNotice();
					}
					if(operation_daily_remind ==-1){
						mAppPreferences.setIsOperationDailyRemind(0);
					}
				}
			}else if(!isDailyRemind){
				mAppPreferences.setIsDailyRemind(true);
				checkEveryDayNotice();
			}
		}else if(!isDailyRemind){
			mAppPreferences.setIsDailyRemind(true);
			checkEveryDayNotice();
		}
		
	}

}
