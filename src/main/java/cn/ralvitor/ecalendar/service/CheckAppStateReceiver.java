/*
 * Runs a repeating self-check. STARTALARM arms a 20-second repeating alarm that sends
 * CHECKAPPISRUN back to this receiver, and each of those broadcasts calls
 * CommonUtils.checkWidgetAndBootState. The static isRun flag stops STARTALARM from re-arming while
 * it is true; it starts out false whenever the process starts afresh.
 */
package cn.ralvitor.ecalendar.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * 定时检测应用是否在运行中。
 * 
 */
public class CheckAppStateReceiver extends BroadcastReceiver {
	public static final String ACTION_CHECK_STARTALARM = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.STARTALARM" ;  
	public static final String ACTION_CHECK_APPRUN = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.CHECKAPPISRUN";
	
	public static boolean isRun = false;
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		String action = intent.getAction();
		if (StringUtils.isEmptyOrNull(action)) {
			return;
		}

		if (action.equals(CheckAppStateReceiver.ACTION_CHECK_STARTALARM)) {
			MLog.d("检查接收器启动  isRun--" + isRun);
			if (isRun == false) {
				// Cancelling before setting keeps a single repeating alarm armed; both methods
				// build the same broadcast with request code 0, so cancel finds the one that start
				// created.
				removeAlarmManager(context);
				startAlarmManager(context);
				isRun = true;
			}
		} else if (action.equals(CheckAppStateReceiver.ACTION_CHECK_APPRUN)) {
			MLog.d("20s 自动检查");
			// Any check also marks the process as running, so later STARTALARM broadcasts do
			// nothing.
			isRun = true;
			CommonUtils.checkWidgetAndBootState(context);
		}
	}

	/**
	 * 删除定时检测相关定时任务
	 * 
	 * @param context
	 */
	public void removeAlarmManager(Context context){
		AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent restartIntent =  PendingIntent.getBroadcast(context,0, BroadcastUtils.createBroadcastFor8Intent(context,ACTION_CHECK_APPRUN),0);
		mgr.cancel(restartIntent);
	}
	/**
	 * 开启定时检测相关定时任务
	 * 
	 * @param context
	 */
	public void startAlarmManager(Context context) {
		AlarmManager am  = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);  
		PendingIntent pi =  PendingIntent.getBroadcast(context,0, BroadcastUtils.createBroadcastFor8Intent(context,ACTION_CHECK_APPRUN),0);


		// 对齐到下一个整10秒
		long waitTime = 10000L - System.currentTimeMillis() % 10000L;

		// With the wall clock 3200 ms past a 10-second mark, waitTime is 6800 ms. That wait is
		// added to elapsed time, and ELAPSED_REALTIME does not wake the device, so checks can be
		// delayed while it sleeps.
		am.setRepeating(
				AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime() + waitTime,
				CHECK_INTERVAL,
				pi);
	}

	private static final long CHECK_INTERVAL = 20 * 1000L;
}
