/*
 * Keeps a sticky foreground service running that ticks once per minute and turns system broadcasts
 * into message codes for messageHandler. onCreate goes foreground, registers ScreenReceiver for
 * five actions and TimeTickReceiver for the minute tick, schedules the first TickHandler tick
 * after 100 ms, and starts or pauses location updates. The tick and the receivers share settings,
 * hasPendingRefresh and the static isRunning flag. isRunning is set in onStart, cleared in
 * onDestroy, and decides whether the tick schedules itself again. While the screen is off the
 * minute-tick receiver is unregistered, and it is registered again when the screen comes on.
 */
package cn.ralvitor.ecalendar.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.WeatherInfo2;
import cn.ralvitor.ecalendar.charging.CalendarPrefs;
import cn.ralvitor.ecalendar.charging.ChargingReceiver;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.LocationHelper;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.JieQiNoticeUtil;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.keeplive.KeepAliveHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.push.NotificationHelper;

import java.util.Calendar;

public class MyService extends Service {

	/**
	 * Shared by every instance; true from onStart until onDestroy, and read by TickHandler before
	 * it schedules the next tick.
	 */
	static boolean isRunning = false;

	/**
	 * True from onCreate, so the first tick takes the branch that sends message 1 whatever date is
	 * stored; that branch clears it.
	 */
	private boolean hasPendingRefresh = false;
	private LocalSettings settings = null;
	TimeTickReceiver timeTickReceiver;
	ScreenReceiver screenReceiver;

	private boolean isForeground = false;
	Handler messageHandler = new MyServiceHandler(this);
	TickHandler tickHandler;
	/**
	 * 自动定位监听回调
	 */
	LocationHelper.LocationCallback locationListener = new WeatherCallback(this);
	private CalendarPrefs chargingManager;

	@SuppressLint("WrongConstant")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The default Service.onStartCommand calls onStart, which is where isRunning becomes true.
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		MLog.w("MyService", "onCreate");
		startForegroundNotice();
		hasPendingRefresh = true;
		isForeground = true;
		screenReceiver = new ScreenReceiver();
		timeTickReceiver = new TimeTickReceiver();
		IntentFilter screenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		IntentFilter openOrCloseAutoLocationFillter = new IntentFilter("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.OPEN_OR_CLOSE_AUTO_LOCATION");
		IntentFilter timeSetFillter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
		IntentFilter jieqiRemindStateChangeFillter = new IntentFilter("cn.ralvitor.ecalendar.life_ACTION_JIEQI_REMIND_STATE_CHANGED");

		// One receiver instance is registered once per filter; the single unregisterReceiver call
		// in onDestroy removes all of these registrations.
		registerReceiver(screenReceiver, screenOnFilter);
		registerReceiver(screenReceiver, screenOffFilter);
		registerReceiver(screenReceiver, openOrCloseAutoLocationFillter);
		registerReceiver(screenReceiver, timeSetFillter);
		registerReceiver(screenReceiver, jieqiRemindStateChangeFillter);
		IntentFilter timeTickFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
		registerReceiver(timeTickReceiver, timeTickFilter);

		BroadcastUtils.sendBroadcastFor8(this, "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_ON");

		tickHandler = new TickHandler();
		// The first tick comes after 100 ms; each later tick is aligned to a minute boundary.
		tickHandler.scheduleTick(100);

		updateAutoLocation();

		// 初始化充电管理类
		if (chargingManager == null) {
			chargingManager = CalendarPrefs.getInstance(this);
		}
		ChargingReceiver.register(this);
	}

	@Override
	public void onDestroy() {
		MLog.w("MyService", "onDestroy");
		if (screenReceiver != null) {
			unregisterReceiver(screenReceiver);
		}
		if (timeTickReceiver != null) {
			try {
				// Wrapped because the receiver may already be unregistered after a screen-off
				// broadcast, and unregisterReceiver throws for a receiver that is not registered.
				unregisterReceiver(timeTickReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Cleared before the restart task is posted, so a tick already in flight does not schedule
		// itself again.
		isRunning = false;
		tickHandler.postDelayed(new RestartServiceTask(this), 100);
		super.onDestroy();

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		isRunning = true;
	}

	// 让服务变成前台服务
	private void startForegroundNotice() {
		try {
			// The id is 256 on API 26 and up and 0 below. Any Throwable from building the
			// notification or from startForeground is only printed, so onCreate goes on.
			int id = 0;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				id = 256;
			}
			// On API 26 and up the builder creates the channel the notification is posted in.
			Notification notification = NotificationHelper.newMinNotifyBuilder(this).build();
			// These flags keep the notification from being swiped away or removed by clear-all.
			notification.flags |= Notification.FLAG_NO_CLEAR;
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
			startForeground(id, notification);

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	class TimeTickReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (StringUtils.isEmpty(action)) {
				return;
			}
			if (action.equals(Intent.ACTION_TIME_TICK)) {
				MyService.this.messageHandler.sendEmptyMessage(5);
			}
		}
	}

	class ScreenReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (StringUtils.isEmpty(action)) {
				return;
			}
			if (action.equals(Intent.ACTION_SCREEN_ON)) {
				BroadcastUtils.sendBroadcastFor8(MyService.this, "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_ON");

				if (MyService.this.timeTickReceiver != null) {
					IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
					try {
						// Registering again after the screen comes on restores the minute tick;
						// any exception is printed and ignored.
						registerReceiver(MyService.this.timeTickReceiver, filter);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				MLog.d("tester--->SCREEN_ON");
				KeepAliveHelper.initNoop();
			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				BroadcastUtils.sendBroadcastFor8(MyService.this, "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_OFF");
				if (timeTickReceiver != null) {
					try {
						// The minute-tick broadcast is not received while the screen is off;
						// TickHandler keeps its own schedule regardless.
						unregisterReceiver(timeTickReceiver);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				MLog.d("tester--->SCREEN_OFF");
				KeepAliveHelper.releaseNoop();
			} else if (action.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.OPEN_OR_CLOSE_AUTO_LOCATION")) {
				updateAutoLocation();
			} else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
				MyService.this.messageHandler.sendEmptyMessage(1);
			} else if (action.equals("cn.ralvitor.ecalendar.life_ACTION_JIEQI_REMIND_STATE_CHANGED")) {// 节气
				JieQiNoticeUtil.checkJieqiRemind(context);
				MyService.this.messageHandler.sendEmptyMessage(5);
			}
		}
	}

	class TickHandler extends Handler {
		public void scheduleTick(long delay) {
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delay);
		}

		@Override
		public void handleMessage(Message msg) {
			Calendar calNow = Calendar.getInstance();
			// Settings are read again on every tick.
			MyService.this.settings = LocalSettings.getInstance(MyService.this.getApplicationContext());
			// MONTH is 0-based. This packs the date as year*10000 + month*100 + day, so month 3, day 7
			// adds 307.
			int dateNow = calNow.get(Calendar.YEAR) * 10000 + (calNow.get(Calendar.MONTH) + 1) * 100 + calNow.get(Calendar.DAY_OF_MONTH);
			// The stored value is compared with the packed dateNow. A mismatch, or a pending
			// refresh, sends message 1 instead of running the weather checks.
			int dateLast = MyService.this.settings.getRetryCount();
			if (!MyService.this.hasPendingRefresh && dateNow == dateLast) {
				int hourNow = calNow.get(Calendar.HOUR_OF_DAY);
				long interval = MyService.this.settings.getWeatherCycle();
				long lastTime = MyService.this.settings.getLastSyncTime();
				// If the clock is more than 10 s earlier than the stored sync time, the stored
				// time is reset to now. lastTime keeps the old value, so on this tick the elapsed
				// time is negative and does not count as a timeout.
				if (System.currentTimeMillis() - lastTime < -10000) {
					MyService.this.settings.setLastSyncTime(System.currentTimeMillis());
				}
				boolean needRefresh = true;
				boolean isTimeout = false;
				// An elapsed time longer than the cycle is a timeout, and a cycle of -1 never
				// times out. Example: a cycle of 3600000 with the last sync 4000000 ms ago gives a
				// timeout.
				if (System.currentTimeMillis() - lastTime > interval && !(interval == -1)) {
					isTimeout = true;
				} else {
					boolean newShow = MyService.this.settings.isNotificationShowDayWeather();
					boolean isDay = false;
					if (hourNow >= 6 && hourNow < 18) {// 默认 白天
						isDay = true;
					}

					WeatherInfo2 info = ApplicationManager.getInstance().getCurrentCalendarData();
					if (info != null && info.days != null) {
						int todayPosition = info.source.getTodayPosition();
						if (todayPosition > -1 && todayPosition < info.days.size()) {
							isDay = CommonUtils.isDaytime(info.days.get(todayPosition));
						}
					}
					// The stored flag makes the refresh fire once at each day/night change. By day
					// newShow is the inverse of the stored flag, which is then set true, so only
					// the first daytime tick after a false flag refreshes. By night newShow equals
					// the stored flag, which is then set false, so only the first night tick after
					// a daytime flag refreshes.
					if (isDay) {
						newShow = !newShow;
						MyService.this.settings.setNotificationShowDayWeather(true);
					} else {
						MyService.this.settings.setNotificationShowDayWeather(false);
					}
					if (!newShow) {
						needRefresh = false;
					}
				}

				String t = MyService.this.settings.getCurrentCityId();
				// An empty getCurrentCityId value suppresses any refresh.
				if (TextUtils.isEmpty(t)) {
					needRefresh = false;
				}

				if (needRefresh) {
					Message refreshMsg = new Message();
					refreshMsg.what = 2;
					// arg1 is 1 for a timeout and 0 for a day/night change.
					refreshMsg.arg1 = isTimeout ? 1 : 0;
					MyService.this.messageHandler.sendMessage(refreshMsg);
				}
			} else {
				MyService.this.hasPendingRefresh = false;
				MyService.this.messageHandler.sendEmptyMessage(1);
			}
			if (isRunning) {
				long curTime = System.currentTimeMillis();
				// Aligns to the next whole minute of epoch time. If curTime % 60000 is 45000, dt
				// is 15000; on an exact boundary dt is a full 60000.
				long dt = 60 * 1000 - (curTime % (60 * 1000));
				tickHandler.scheduleTick(dt);
			}
		}
	}

	/**
	 * 调用自动定位
	 */
	private void updateAutoLocation() {
		settings = LocalSettings.getInstance(this);
		// The location callback stays registered only while auto location is on. This is
		// re-checked whenever the auto-location broadcast arrives.
		if (settings.isUseAutoLocation()) {
			LocationHelper.getInstance(getApplicationContext()).startLocation(MyService.class.getName(), locationListener);
		} else {
			LocationHelper.getInstance(getApplicationContext()).onPause();
		}
	}
}
