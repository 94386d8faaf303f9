/*
 * Keeps the system alarm schedule in step with stored reminders. Read-next and database-change
 * broadcasts queue work on one shared single-thread executor, which reloads alarms through
 * AlarmsManager and sets a wakeup alarm for each of the nearest ones. The snooze-cancel broadcast
 * cancels one alarm and then sends CLOSE, which triggers that same reload. Because the executor
 * has one thread, reloads run one at a time in the order they were queued.
 */
package cn.ralvitor.ecalendar.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.PreferenceKeys;
import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.manager.AlarmsManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 闹钟接收器
 * 
 */
public class AlarmsReceiver extends BroadcastReceiver {
	
	/**
	 * 【广播】设置最近闹钟的提醒 
	 */
	public static final String ACTION_SUISENT_READNEXTALARM = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_READNEXTALARM";
	
	/**
	 * 【广播】数据库数据有改动
	 */
	public static final String ACTION_SUISENT_DBCHANGED = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_DBCHANGED";
	
	/**
	 * 【广播】关闭
	 */
	public static final String ACTION_SUISENT_CLOSE = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_CLOSE";

	/**
	 * 【广播】关闭当前闹钟的稍后提醒
	 */
	public static final String ACTION_SUISENT_ALARMSNOOZE_CANCEL = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMSNOOZE_CANCEL";

	/**
	 * A static gate shared by all instances. DBCHANGED and CLOSE broadcasts that arrive while a
	 * refresh waits to start are dropped until the task reopens it.
	 */
	private static boolean dbChangeReady = true;
	
	/**
	 * Fetched lazily on the first broadcast this instance receives.
	 */
	public AlarmsManager suisentAlarmsManager;

	/**
	 * Static, so queued reloads from every receiver instance share one worker thread; it is
	 * created on first use.
	 */
	private static ExecutorService executor;
	
	@Override
	public void onReceive(final Context context, Intent intent) {
		if(suisentAlarmsManager == null){
			suisentAlarmsManager = AlarmsManager.getInstance(context);
		}
		
		String action = intent.getAction();
		if (ACTION_SUISENT_READNEXTALARM.equals(action)) {
			MLog.d(PreferenceKeys.tag_notice_in_background, "闹钟", "☆alarm☆ACTION_SUISENT_READNEXTALARM(读取下一个闹钟)---start");
			if (null == executor) {
				executor = Executors.newSingleThreadExecutor();
			}
			executor.execute(new Runnable() {
				@Override
				public void run() {
					suisentAlarmsManager.refreshAllAlarmsFromDB(false);
					ArrayList<AlarmDataBean> beanList = suisentAlarmsManager.getTheRecentlyAlarmList();
					if(beanList.size() != 0){
						for (final AlarmDataBean bean : beanList) {
							MLog.d(PreferenceKeys.tag_notice_in_background, "闹钟", "☆alarm☆--开启下一个闹钟:(id:"+bean.id+",标题："+bean.title+")___其他信息:间隔"+
									bean.jiangeDays+"天，提醒时间："+bean.nextYear+"年"+bean.nextMonth+"月"+bean.nextDate+"日("+bean.nextHour+":"+bean.nextMinute+")");
							scheduleAlarm(context, bean);
						}
					}
				}
			});
		} else if(ACTION_SUISENT_DBCHANGED.equals(action) || ACTION_SUISENT_CLOSE.equals(action)) {
			if (dbChangeReady == false) {  //避免短时间内该方法被多次调用
				return;
			}
			dbChangeReady = false;
			if (null == executor) {
				executor = Executors.newSingleThreadExecutor();
			}
			executor.execute(new Runnable() {
				@Override
				public void run() {
					// Reopened before the read, so a change that arrives after it queues another refresh.
					dbChangeReady = true;
					suisentAlarmsManager.refreshAllAlarmsFromDB(false);
					ArrayList<AlarmDataBean> beanList = suisentAlarmsManager.getTheRecentlyAlarmList();
					if(beanList.size() != 0){
						for (final AlarmDataBean bean : beanList) {
							MLog.d(PreferenceKeys.tag_notice_in_background, "闹钟", "☆alarm☆--开启下一个闹钟:(id-"+bean.id+")"+bean.catId+":"+bean.title+
									"---其他信息:--间隔"+bean.jiangeDays+"天-----提醒时间："+bean.nextYear+"-"+bean.nextMonth+"-"+bean.nextDate+""
									+ "("+bean.nextHour+":"+bean.nextMinute+")");
							MLog.d(PreferenceKeys.tag_notice_in_background, "闹钟", "接收到闹钟广播");
							scheduleAlarm(context, bean);
						}
					}
				}
			});
		} else if (ACTION_SUISENT_ALARMSNOOZE_CANCEL.equals(action)) {
			CommonUtils.Toast(context, R.string.no_watch_this_alarms);
			// -1 when the extra is missing.
			int alarmId = intent.getIntExtra("alarmId", -1);
			removeAlarmManager(context, alarmId, true);
			// CLOSE is handled above as a database change, so the remaining alarms get
			// rescheduled.
			BroadcastUtils.sendBroadcastFor8(context, AlarmsReceiver.ACTION_SUISENT_CLOSE);
		}
	}
	
	/**
	 * 根据AlarmDataBean的信息开启alarmManager
	 * @param bean
	 */
	private void scheduleAlarm(Context context ,AlarmDataBean bean) {
		// Schedule the alarm! 
		AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
 
		// The intent targets the reminder broadcast; only the alarm id and, for a snoozing alarm,
		// the isDelay flag are added as extras.
		Intent i = BroadcastUtils.createBroadcastFor8Intent(context, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_GETNEEDREMINDID");
		i.putExtra("alarmId", bean.id);
		if (bean.isSoozing) {
			i.putExtra("isDelay", true);
		}
		int requestCode = RemindCacheManager.open(context).insertAndGetOneID(bean.id, 1);
		// FLAG_CANCEL_CURRENT drops any pending intent with the same request code and intent
		// first, so the new extras replace the old ones. Android matches pending intents by
		// request code and intent but ignores extras, which is why removeAlarmManager builds the
		// same intent and asks RemindCacheManager with the same arguments.
		PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_CANCEL_CURRENT);
		// nextRemindTimeMills is handed over with the RTC_WAKEUP type, which Android reads as
		// wall-clock milliseconds.
		CommonUtils.setAlarm(mgr, AlarmManager.RTC_WAKEUP, bean.nextRemindTimeMills, pi);
	}
	
	/**
	 * When visibleClockid is true, the alarm's stored data is also cleared before the scheduled
	 * broadcast is cancelled.
	 */
	public static void removeAlarmManager(Context context, int alarmId, boolean visibleClockid) {
		if (visibleClockid) {
			CalendarDataManager.open(context).clearOneDataToEcalendarTableDataOnOtherData(alarmId);
		}
		// 删除即将开启的AlarmManager: 
		AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent i = BroadcastUtils.createBroadcastFor8Intent(context, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_GETNEEDREMINDID");
		int requestCode = RemindCacheManager.open(context).insertAndGetOneID(alarmId, 1);
		PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, i, 0);
		mgr.cancel(pi);
	}
}
