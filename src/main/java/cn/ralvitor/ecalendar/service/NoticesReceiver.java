/*
 * Receives the app's reminder, date-change and notification-refresh broadcasts and turns them into
 * alarms, reminder screens and notification updates. getTodayDateFetivalAndTask loads today's
 * entries into noticeList and sorts them by time. checkAddFestivalAndTaskNotice then arms an
 * AlarmManager alarm for the earliest batch still ahead. When that alarm arrives as
 * ACTION_SUISENT_ShowNotice and the reminder is shown, ACTION_SUISENT_GetNextNotice is broadcast
 * so the next batch gets armed. Notification refreshes go through numbered handler messages, which
 * hand slow work to background threads and post the weather update back to the handler. Alarm
 * request codes come from RemindCacheManager.insertAndGetOneID(id, 1), and cancelling derives them
 * the same way, so setting and cancelling must stay in step.
 */
package cn.ralvitor.ecalendar.service;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableWaterDrugBean;
import cn.ralvitor.ecalendar.common.AdUpdateAlarm;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.CalendarMonthLoader;
import cn.ralvitor.ecalendar.common.DailyNoticeManager;
import cn.ralvitor.ecalendar.common.JieQiNoticeUtil;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.PreferenceKeys;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.manager.AlarmsManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.nongliManager.CnJieQiManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.push.NotificationHelper;
import cn.ralvitor.ecalendar.remind.AlarmRemindActivity;
import cn.ralvitor.ecalendar.remind.RemindCallback;
import cn.ralvitor.ecalendar.remind.RemindUtils;
import cn.ralvitor.ecalendar.tools.mc.McPeriodReminder;
import cn.ralvitor.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticesReceiver extends BroadcastReceiver
{

	/**
	 * Created lazily by showRemindForAlarm the first time an alarm reminder is handled, then
	 * reused.
	 */
	public AlarmsManager suisentAlarmsManager;
	/**
	 * Action strings onReceive dispatches on; several are also sent by this receiver or used as
	 * the action of the PendingIntents it arms, so changing one breaks matching with alarms
	 * already armed.
	 */
	public static final String ACTION_SUISENT_DateChanged = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_TimeChanged";//时间改变
	public static final String ACTION_SUISENT_RingStateChanged = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_RingStateChanged";//声音状态改变
	public static final String ACTION_SUISENT_GetNextNotice = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_GetNextNotice";
	public static final String ACTION_SUISENT_PeriodCheck = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_PeriodCheck";//可能会有例假开始提醒
	public static final String ACTION_SUISENT_Period = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_Period";
	public static final String ACTION_SUISENT_Jiaban = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_Jiaban";
	public static final String ACTION_SUISENT_ShowNotice = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_ShowNotice";
	public static final String ACTION_SUISENT_AddOneNotice = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_AddOneNotice";
	public static final String ACTION_SUISENT_UpdateOneNotice = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_UpdateOneNotice";
	public static final String ACTION_SUISENT_DelOneNotice = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_DelOneNotice";
    public static final String ACTION_SUISENT_GETNEEDREMINDID="cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_GETNEEDREMINDID";
    public static final String ACTION_SUISENT_NOTICESNOOZE_CANCEL = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_NOTICESNOOZE_CANCEL";
	/**
	 * Application context, reassigned at the start of every onReceive; handler cases and most
	 * helpers read it, so none of them may run before the first broadcast arrives.
	 */
	Context context;
	private NotificationManager notificationManager;
	/**
	 * Reloaded in every onReceive and picked from at random for ACTION_SUISENT_Period.
	 */
	private String[] periodTexts;
	/**
	 * Set when a GetNextNotice pass starts and cleared 15 seconds after it finishes, so further
	 * GetNextNotice broadcasts in that window are dropped instead of starting more threads.
	 */
	boolean nextNoticeBusy = false;
	// 提醒列表
	ArrayList<EcalendarTableDataBean> noticeList = new ArrayList<>();
	// 当前日期周/节假日(已设置提醒)列表
	private ArrayList<EcalendarTableDataBean> todayFestivalAndTaskList = new ArrayList<>();
	/**
	 * These date and time fields are overwritten by refreshCurrentDate before the date logic reads
	 * them; buildDaySummary and dealFestivalAndTaskAsString read currentYear for year counts.
	 */
	private int currentYear = 2010;

	private int currentMonth = 12;

	private int currentDay = 10;

	private int currentHour = 0;

	private int currentMinute = 0;

	/**
	 * Set by getTodayDateFetivalAndTask and used for the year count of entries whose isNormal is
	 * not 1.
	 */
	private int lunarYear = 2010;

	private String weekdayName = "";

	/**
	 * The lunar month and day names and the three-day summary are filled by
	 * getTodayDateFetivalAndTask and handed to the weather notification in handler case 7.
	 */
	String lunarMonthName = "";

	String lunarDayName = "";
	String todaySummary = "";// 今天、明天、后天的节日节气及日程摘要

	/**
	 * Created on first use and reused for Gregorian-to-lunar and lunar-to-Gregorian conversion.
	 */
	private CnNongLiManager nongLiManager = null;

	// 是否设置节日提醒包括节日
	private boolean systemFestivalRing = true;
	// 是否设置提醒包括周计划节假日、周值、节气、任务
	private boolean otherNoticeRing = true;

	/**
	 * Held only while checkAddFestivalAndTaskNotice reads the two ring switches, then set back to
	 * null.
	 */
	private AppSettings settings = null;

	/**
	 * Dispatches work by message number: 10 and 0 send database-change broadcasts, 1 rebuilds the
	 * reminder list and then refreshes the status-bar and weekly notifications, 2 reloads today's
	 * data off the handler thread and then posts 7, 3 updates the weekly notification, 4 sends the
	 * location-change broadcast then posts 2, 6 updates the almanac notification and 7 updates the
	 * weather notification. Built with the no-argument constructor, it runs on the looper of the
	 * thread that creates the receiver.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 10: //发公共广播数据库
					Intent i = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
					context.sendBroadcast(i);
					break;
				case 0: // 广播数据库发生变化
					Intent changeIntent = new Intent("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_DBCHANGED");
					changeIntent.putExtra("isNeedDelAllOther", true);
					BroadcastUtils.sendBroadcastFor8(context, changeIntent);
					break;
				case 1: // 数据更新，应该刷新提醒
					// The rebuild runs on its own thread; arg2 = 1 on the following message 2
					// tells case 2 not to load today's data a second time.
					refreshNoticesAsync();
					Message message = handler.obtainMessage();
					message.what = 2;
					message.arg2 = 1;
					message.sendToTarget();
					handler.sendEmptyMessage(3);
					break;
				case 2: // 刷新今日数据后更新天气通知
					// 消息处理完后会被回收，先取出参数
					final int todayDataLoaded = msg.arg2;
					final int forceRefresh = msg.arg1;
					ApplicationManager.getInstance().execute(new Runnable()
					{
						public void run()
						{
							try
							{
								// arg2 is 1 only when the sender has already loaded today's data
								// or started loading it; any other value, such as 0 from
								// sendEmptyMessage, reloads it here so the lunar names and summary
								// passed on in case 7 are current.
								if (todayDataLoaded != 1)
								{
									getTodayDateFetivalAndTask();
								}
								// The weather update goes back to the handler so it runs on the
								// handler thread. It carries the force flag in arg1.
								handler.obtainMessage(7, forceRefresh, 0).sendToTarget();
							} catch (Exception e)
							{
								e.printStackTrace();
							}

						}
					});
					break;
                case 3://更新周计划
                    CalendarNotificationManager.getInstance().updateCalendarNotification();
                    break;
                case 4:
                    // 发送定位变化广播
                    BroadcastUtils.sendBroadcastFor8(context, "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.AUTO_LOCATION_CHANGED");
                    // After the location broadcast, message 2 reloads today's data and refreshes
                    // the weather notification.
                    handler.sendEmptyMessage(2);
                    break;
				case 6:
				    try {
                        AlmanacNotificationManager.getInstance().updateAlmanacNotification();
                    } catch (Exception e) {
				        e.printStackTrace();
                    }
					break;
				case 7:
				    try {
				        // Runs on the handler thread; msg.arg1 == 1 carries the force flag taken
				        // from the weather broadcast's isQiangzhi extra.
				        WeatherNotifier instance = WeatherNotifier.getInstance();
                        instance.updateWeatherNotification(lunarMonthName, lunarDayName, todaySummary, msg.arg1 == 1);
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
					break;
			}
		}
	};

	/**
	 * Posted one second after an alarm reminder is handled; the broadcast it sends asks for the
	 * next alarm to be read.
	 */
	Runnable readNextAlarmTask = new Runnable()
	{
		public void run()
		{
			BroadcastUtils.sendBroadcastFor8(context, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_READNEXTALARM");
		}
	};

	/**
	 * Cancels every reminder alarm armed for the day last recorded by the date-change branch, so a
	 * later rebuild starts from nothing. It queries that day's reminder entries other than alarms
	 * and cancels the request code each one maps to, then cancels the fixed codes -1 to -4.
	 */
	private void cancelDayAlarms(Context context)
	{
		CnNongLiManager cnlm = new CnNongLiManager();
		// The stored value packs the date as year*10000 + month*100 + day, so division and
		// remainder by 10000 and 100 recover the three parts.
		int origYear = AppSettings.getInstance(context).getNowYearMonthDateInMyService();
		int year = origYear / 10000;
		int month = (origYear % 10000) / 100;
		int day = origYear % 100;
		// The lunar year, month and day are passed too because the query also has to match entries
		// kept in lunar dates.
		long[] lunar = cnlm.calGongliToNongli(year, month, day);
		int lunarY = (int) lunar[0];
		int lunarM = (int) lunar[1];
		int lunarD = (int) lunar[2];
		Cursor c = null;
		try
		{
			c = CalendarDataManager.open(context).getOneDayNeedNoticeTaskExcepetAlarmFromEcalendarTableDataByNdata(year, month, day, lunarY, lunarM, lunarD, false);
			if (c != null && c.moveToFirst())
			{
				do
				{
					// Column 0 holds the entry id and column 28 its sub_catid; entries with
					// sub_catid 5001 keep their alarms.
					int eid = c.getInt(0);
					int subId = c.getInt(28);
					if (subId != 5001)
					{
						// insertAndGetOneID(eid, 1) yields the same request code setNoticeAlarm
						// used, which is what lets the cancel find that PendingIntent.
						removeAlarmManager(context, RemindCacheManager.open(context).insertAndGetOneID(eid, 1));
					}
				} while (c.moveToNext());
			}
			if (c != null)
			{
				c.close();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		removeAlarmManager(context, -1);
		removeAlarmManager(context, -2);
		removeAlarmManager(context, -3);
		removeAlarmManager(context, -4);
	}

	/**
	 * Loads today's list and arms the next batch on a fresh thread so the handler is not blocked;
	 * the synchronized modifier only covers starting the thread, while the two calls themselves
	 * serialise on noticeList.
	 */
	synchronized void refreshNoticesAsync()
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				getTodayDateFetivalAndTask();
				checkAddFestivalAndTaskNotice();
			}
		}).start();
	}

	/**
	 * Builds text from the festival, solar-term and task entries of the given day and the two days
	 * after it, each part prefixed with its day label and left out when it has no text. A
	 * CnJieQiManager is tied to one year and month, so it is rebuilt whenever the walk crosses
	 * into a new month.
	 */
	private String buildDaySummary(int y, int m, int d)
	{
		// 要统计的日期
		StringBuffer sb = new StringBuffer();
		CalendarMonthLoader cml = new CalendarMonthLoader();
		CnJieQiManager cjm = new CnJieQiManager(y, m);
		int currentMonth, day_jiqi;

		Calendar c = Calendar.getInstance();
		c.set(y, m - 1, d);

		// 今天
		ArrayList<EcalendarTableDataBean> tableList = cml.getOneDayFestivalAndTask(context, y, m, d);
		String qiStr = cjm.getJieQi(d);
		String festivalText = dealFestivalAndTaskAsString(qiStr, tableList);
		if (!TextUtils.isEmpty(festivalText))
		{
			sb.append("今天:" + festivalText);
		} else
		{
			// Only today falls back to the second element of getShuJiuOrShufu when it has no
			// festival, term or task text; an empty element adds nothing.
			String re[] = cjm.getShuJiuOrShufu(d);
			if ((re != null) && (re.length > 1) && !re[1].equals(""))
			{
				sb.append("今天:" + re[1]);
			}
		}
		tableList.clear();

		// 明天
		c.add(Calendar.DATE, 1);// 加1天
		tableList = cml.getOneDayFestivalAndTask(context, c.get(Calendar.YEAR),
				(c.get(Calendar.MONTH) + 1), c.get(Calendar.DAY_OF_MONTH));
		currentMonth = (c.get(Calendar.MONTH) + 1);
		// Example: from the 31st of a 31-day month, tomorrow is in the next month, so the manager
		// is rebuilt for it; without this getJieQi would be asked about a day of the wrong month.
		if (currentMonth != m)
		{
			cjm = new CnJieQiManager(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
		}
		day_jiqi = c.get(Calendar.DAY_OF_MONTH);
		qiStr = cjm.getJieQi(day_jiqi);
		festivalText = dealFestivalAndTaskAsString(qiStr, tableList);
		if (!TextUtils.isEmpty(festivalText))
		{
			sb.append(" 明天:" + festivalText);
		}
		tableList.clear();

		// 后天
		currentMonth = (c.get(Calendar.MONTH) + 1);
		c.add(Calendar.DATE, 1);// 加2天
		tableList = cml.getOneDayFestivalAndTask(context, c.get(Calendar.YEAR),
				(c.get(Calendar.MONTH) + 1), c.get(Calendar.DAY_OF_MONTH));
		if (currentMonth != (c.get(Calendar.MONTH) + 1))
		{
			cjm = new CnJieQiManager(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
		}
		day_jiqi = c.get(Calendar.DAY_OF_MONTH);
		qiStr = cjm.getJieQi(day_jiqi);
		festivalText = dealFestivalAndTaskAsString(qiStr, tableList);
		if (!TextUtils.isEmpty(festivalText))
		{
			sb.append(" 后天:" + festivalText);
		}

		tableList.clear();

		System.gc();

		return sb.toString();
	}





	/**
	 * Refreshes the cached date, time and weekday name from the clock. DAY_OF_WEEK runs from 1 for
	 * Sunday to 7, so subtracting 1 indexes the week array from 0.
	 */
	private void refreshCurrentDate()
	{
		Calendar c = Calendar.getInstance();
		Date d = c.getTime();
		currentYear = d.getYear() + 1900;
		currentMonth = d.getMonth() + 1;
		currentDay = d.getDate();
		currentHour = d.getHours();
		currentMinute = d.getMinutes();
		try
		{
			weekdayName = context.getResources().getStringArray(R.array.week)[c.get(Calendar.DAY_OF_WEEK) - 1];
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Handles a reminder alarm. It reloads the alarms, and when the intent carries an alarmId
	 * other than -1 it keeps the device awake. If the check reports full screen and landscape, it
	 * shows only a notification whose title falls back from title to note to the category name;
	 * otherwise it opens AlarmRemindActivity.
	 */
	void showRemindForAlarm(Context context, Intent intent)
	{
		if (suisentAlarmsManager == null)
		{
			suisentAlarmsManager = AlarmsManager.getInstance(context);
		}
		// The alarm list is reloaded from the database first, so both the reminder and the
		// next-alarm lookup work on current data.
		suisentAlarmsManager.refreshAllAlarmsFromDB(true);
		final int alarmId = intent.getIntExtra("alarmId", -1);
        boolean isDelay = intent.getBooleanExtra("isDelay",false);
        final int eid = alarmId;
        if (alarmId != -1)
		{
            NotificationService.acquireWakeLock(context);
            if (isDelay) {
                CalendarDataManager.open(this.context).clearOneDataToEcalendarTableDataOnOtherData(eid);
            }
            RemindUtils.checkOrientationAndFullScreen(context, new RemindUtils.CheckResultCallback() {
                @Override
                public void onGetCheckResult(boolean isFullScreen, boolean isLandscape) {
                    if (isFullScreen && isLandscape) {
                        RemindUtils.getDataRemindInfo(context, eid, false, new RemindCallback() {
                            @Override
                            public void successed(Object o) {
                                MLog.e("检测到全屏且横屏 只弹通知栏 " + eid);
                                if (o != null) {
                                    EcalendarTableDataBean data = (EcalendarTableDataBean) o;
                                    String titileStr;
                                    if (!TextUtils.isEmpty(data.title)) titileStr = data.title;
                                    else if (!TextUtils.isEmpty(data.note)) titileStr = data.note;
                                    else titileStr = CommonUtils.getNoticeCatName(context, data.sub_catid);
                                    RemindUtils.showNoticeNotification(data.id, titileStr, context, false);
                                }
                            }

                            @Override
                            public void failed() {
                            }
                        });
                    } else {
                        MLog.e("不是全屏且横屏 弹出提醒界面 " + eid);

                        Intent intent = new Intent(context, AlarmRemindActivity.class);
                        intent.putExtra("festvial_id", eid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // 每次生成唯一的action
                        intent.setAction("action_" + eid + System.currentTimeMillis());
                        context.startActivity(intent);
                    }
                }
            });
		}
		// Removing the pending task first means several alarms in quick succession produce a
		// single next-alarm broadcast, one second after the last of them.
		handler.removeCallbacks(readNextAlarmTask);
		handler.postDelayed(readNextAlarmTask, 1000);
	}

	/**
	 * True only for entries strictly later than the current minute: with the clock at 08:30, an
	 * entry at 08:30 gives false and one at 08:31 gives true. Only hour and minute are compared,
	 * so callers must pass entries for today; the clock is re-read on each call.
	 */
	private boolean isAfterCurrentTime(EcalendarTableDataBean i)
	{
		refreshCurrentDate();
		return (i.nhour > currentHour) || (i.nhour == currentHour && i.nminute > currentMinute);
	}

	/**
	 * Request code -100 with the same intent matches the PendingIntent setJiabanAlarm arms, so
	 * this removes that alarm.
	 */
	private void cancelJiabanAlarm(Context context)
	{
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent sender = PendingIntent.getBroadcast(context, -100, BroadcastUtils.createBroadcastFor8Intent(context, ACTION_SUISENT_Jiaban), 0);// sender代表要启动的事件的一个标记
		am.cancel(sender);// 通过sender得到之前启动时的事件
	}

	/**
	 * Notification id 100 means a second notice replaces the first instead of stacking; tapping
	 * opens ECalendar with the action extra 1.
	 */
	private void showTomorrowHolidayNotice()
	{
		Intent jumpIntent = new Intent(context, ECalendar.class);
		jumpIntent.putExtra("action", 1);
		PendingIntent pi = PendingIntent.getActivity(context, 0, jumpIntent, 0);

		NotificationCompat.Builder builder = NotificationHelper.newDefaultNotifyBuilder(context);
		builder.setContentTitle("注意：明天节假日调休")
				.setContentText("亲，明天要正常上班噢!请检查下你的起床闹钟是否需要调整.").setSmallIcon(CommonUtils.getNotificationIconResId())
				.setAutoCancel(true).setTicker("明天节假日调休").setContentIntent(pi);
		// 21点到7点之间只用指示灯
		int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Example: at 20:59 the hour is 20, so sound, vibration and lights are used; at 21:00 or
		// 06:59 only the lights are used.
		if (currentHour >= 7 && currentHour < 21)
		{
			builder.setDefaults(Notification.DEFAULT_ALL);
		} else
		{
			builder.setDefaults(Notification.DEFAULT_LIGHTS);
		}
		notificationManager.notify(100, builder.build());
	}

	/* 经期提醒通知 */
	private void showPeriodNotice(String content)
	{
		NotificationCompat.Builder builder = NotificationHelper.newDefaultNotifyBuilder(context);
		Intent putIntent = new Intent(context, ECalendar.class);
		PendingIntent pi = PendingIntent.getActivity(context, 0, putIntent, 0);
		builder.setContentTitle(context.getString(R.string.title_period)).setContentText(content).setSmallIcon(CommonUtils.getNotificationIconResId()).setAutoCancel(true)
				.setTicker(content).setContentIntent(pi);
		// Uses McPeriodReminder.mcNotifyId, so this notice and any other notice posted under that
		// id replace each other.
		notificationManager.notify(McPeriodReminder.mcNotifyId, builder.build());
	}

	/**
	 * 设置当日最先触发的提醒（准备在到指定的时间时去发送提醒）
	 */
	private void setNoticeAlarm(Context context, int id, int hour, int minute)
	{
		// Arms a wake-up alarm for today at hour:minute:00 that delivers ACTION_SUISENT_ShowNotice
		// carrying the entry id. FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the
		// same request code, so the extra always holds the newest id.
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = BroadcastUtils.createBroadcastFor8Intent(context, ACTION_SUISENT_ShowNotice);
		intent.putExtra("id", id);
		// removeAlarmManager callers and cancelDayAlarms derive request codes the same way to
		// cancel this alarm.
		PendingIntent sender = PendingIntent.getBroadcast(context, RemindCacheManager.open(context).insertAndGetOneID(id, 1), intent, PendingIntent.FLAG_CANCEL_CURRENT);
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);

		CommonUtils.setAlarm(am, AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
	}

	private void setJiabanAlarm(Context context)
	{
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// FLAG_CANCEL_CURRENT gives a fresh PendingIntent under request code -100, the code
		// cancelJiabanAlarm uses.
		PendingIntent sender = PendingIntent.getBroadcast(context, -100, BroadcastUtils.createBroadcastFor8Intent(context, ACTION_SUISENT_Jiaban), PendingIntent.FLAG_CANCEL_CURRENT);
		// 当天19点提醒
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 19);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		CommonUtils.setAlarm(am, AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
	}

	/**
	 * 移除指定请求码的提醒闹钟
	 */
	public static void removeAlarmManager(Context context, int day)
	{
		// 获取闹钟管理的实例
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// pendingintent
		Intent intent = BroadcastUtils.createBroadcastFor8Intent(context, ACTION_SUISENT_ShowNotice);
		// PendingIntent matching uses the request code and the intent's action and target but not
		// its extras, so a ShowNotice intent built the same way finds the alarm that
		// setNoticeAlarm armed with an id extra. The parameter is used as that request code.
		PendingIntent sender = PendingIntent.getBroadcast(context, day, intent, 0);// sender代表要启动的事件的一个标记
		// 移除之
		am.cancel(sender);// 通过sender得到之前启动时的事件
	}

	// 为当日准备需要提醒的事件设置闹钟
	public void checkAddFestivalAndTaskNotice()
	{
		// 只为今天最早触发的一批提醒设置闹钟
		if (noticeList == null)
		{
			return;
		}
		// Locks the same list that getTodayDateFetivalAndTask fills, so arming never sees a
		// half-built list.
		synchronized (noticeList)
		{
			if (!noticeList.isEmpty())
			{
				// 用于存储在当日最近的一个预发送提醒的时间
				int tempHour = 25;
				// 25 and 61 lie outside any real hour or minute, so nothing matches them before
				// isTempAdded records the first entry still ahead.
				int tempMinute = 61;
				boolean isTempAdded = false;
				// 重新获取提醒列表中所有信息
				settings = AppSettings.getInstance(context);
				// The switches are read fresh on each pass, so a settings change takes effect the
				// next time alarms are armed.
				systemFestivalRing = settings.getSystemFestivalIsRing();
				otherNoticeRing = settings.getOtherNoticesIsRing();
				settings = null;

				MLog.d(PreferenceKeys.tag_notice_in_background, "==start==将所有的提醒进行遍历查看===");
				for (EcalendarTableDataBean i : noticeList)
				{
					MLog.d(PreferenceKeys.tag_notice_in_background,
							CommonUtils.getYearMonthDateString(ApplicationManager.ctx, i.nyear, i.nmonth, i.ndate, Boolean.TRUE) + "   "
									+ CommonUtils.intTo2String(i.nhour) + ":" + CommonUtils.intTo2String(i.nminute) + "@"
									+ ((i.title.equals("") ? CommonUtils.getNoticeCatName(context, i.catId) : i.title)) + "@" + i.note);
					// Skips sub_catid 998 always, 999 when festival ringing is off, any other
					// value except 5001 when other ringing is off, and every entry with isRing 0;
					// 5001 is governed only by isRing.
					if (i.sub_catid == 998 || (i.sub_catid == 999 ? !systemFestivalRing : (i.sub_catid != 5001 && !otherNoticeRing))
							|| i.isRing == 0)
					{
						continue;
					} else if (isAfterCurrentTime(i))
					{

						// For lineType 8 entries, the record data is decoded, and the entry is
						// skipped when last_happen_date is set and already in the past.
						if (i.lineType == 8) {
							RecordDataBean recordDataBean = (RecordDataBean) i;
							recordDataBean.convert2DataBean(recordDataBean.data);
							if (recordDataBean.dataRecordBean != null) {
								if (recordDataBean.dataRecordBean.last_happen_date != 0 && recordDataBean.dataRecordBean.last_happen_date < Calendar.getInstance().getTimeInMillis()) {
									continue;
								}
							}
						}

						// Because noticeList is sorted by time, the first entry that passes the
						// filters is the earliest still ahead, and its time becomes the target.
						// Example: at 08:30, with entries at 08:00, 09:15, 09:15 and 10:00, both
						// 09:15 entries get alarms; 10:00 is armed later, when GetNextNotice runs
						// again.
						if (!isTempAdded)
						{
							tempHour = i.nhour;
							tempMinute = i.nminute;
							isTempAdded = true;
						}
						// 设置当天的闹钟提醒
						if (i.nhour == tempHour && i.nminute == tempMinute)
						{
							MLog.d(PreferenceKeys.tag_notice_in_background, "★开启后台提醒★" + ((i.title.equals("") ? CommonUtils.getNoticeCatName(context, i.catId) : i.title)) + "@" + i.note
									+ "@" + CommonUtils.intTo2String(i.nhour) + ":" + CommonUtils.intTo2String(i.nminute));
							// Each matching entry gets its own request code, so entries at the
							// same minute do not replace one another.
							setNoticeAlarm(context, i.id, i.nhour, i.nminute);
						}
					}
				}
				MLog.d(PreferenceKeys.tag_notice_in_background, "==end==将所有的提醒进行遍历查看===");
				MLog.d(PreferenceKeys.tag_notice_in_background, "                               (分割线)");
			}
		}
	}

	/**
	 * Joins one day's entries into display text, walking the list from its last element to its
	 * first. The solar term qiStr goes before the first visited entry whose sub_catid is neither
	 * 998 nor 999, or at the end if there is none. isNeedAddQiStr starts true when qiStr is empty
	 * and becomes true once qiStr has been placed.
	 */
	public String dealFestivalAndTaskAsString(String qiStr, ArrayList<EcalendarTableDataBean> tableList)
	{
		StringBuilder sb = new StringBuilder();
		int length = tableList.size();
		boolean isNeedAddQiStr = TextUtils.isEmpty(qiStr);
		for (int j = length - 1; j >= 0; j--)
		{
			EcalendarTableDataBean tableDataBean = tableList.get(j);

			// 把节气摆在最前面
			if (!isNeedAddQiStr && tableDataBean.sub_catid != 998 && tableDataBean.sub_catid != 999)
			{
				sb.append(qiStr + " ");
				isNeedAddQiStr = true;
			}

			if (tableDataBean.sub_catid == 1003)
            {
				// Years are counted in the calendar the entry uses: the Gregorian year when
				// isNormal is 1, otherwise the lunar year; the 1004 branch does the same. Example:
				// a syear 10 below that year passes 10 to getYearsString.
				int currentYear = tableDataBean.isNormal == 1 ? this.currentYear : lunarYear;
				sb.append(tableDataBean.title);
				// A syear of 0 or less means there is no start year, so only a space follows the
				// title.
				if (tableDataBean.syear > 0)
				{
					sb.append(CommonUtils.getYearsString(currentYear - tableDataBean.syear, tableDataBean.sub_catid));
				} else
				{
					sb.append(" ");
				}
			} else if (tableDataBean.sub_catid == 1004)
			{
				// 公历用公历年，农历用农历年计算年数
				int currentYear = tableDataBean.isNormal == 1 ? this.currentYear : lunarYear;

				if (TextUtils.isEmpty(tableDataBean.title))
				{
					// The placeholder is written back into the entry object itself, so anything
					// that reads this bean later sees it too.
					tableDataBean.title = context.getString(R.string.no_title);
				}
				if (tableDataBean.syear > 0)
				{
					sb.append(tableDataBean.title + CommonUtils.getYearsString(currentYear - tableDataBean.syear, tableDataBean.sub_catid));
				} else
				{
					sb.append(tableDataBean.title);
				}
			} else if (tableDataBean.sub_catid == 1005)
			{
                sb.append(tableDataBean.title + " ");
			} else if(tableDataBean.sub_catid == 1000)
			{
				boolean isAllDayTask = false;
				try
				{
					// data is parsed as JSON; a parse failure is only printed, and the task is
					// then shown with its start time.
					JSONObject jo = new JSONObject(tableDataBean.data);
					if (jo.has("isAllDayTask") && jo.getBoolean("isAllDayTask"))
					{
						isAllDayTask = true;
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				if(isAllDayTask)
				{
					sb.append(tableDataBean.title + " ");
				}else
				{
					sb.append(CommonUtils.intTo2String(tableDataBean.shour) + ":" + CommonUtils.intTo2String(tableDataBean.sminute) + "-" + tableDataBean.title
							+ " ");
				}
			} else if (tableDataBean.sub_catid == 8001) {
				// Entries with sub_catid 8001 are cast to RecordDataBean; the title falls back to
				// the note when it is empty.
				boolean isAllDayTask = ((RecordDataBean) tableDataBean).isAllDayTask;
				if(isAllDayTask)
				{
					sb.append((TextUtils.isEmpty(tableDataBean.title) ? tableDataBean.note : tableDataBean.title) + " ");
				}else
				{
					sb.append(CommonUtils.intTo2String(tableDataBean.shour) + ":" + CommonUtils.intTo2String(tableDataBean.sminute) + "-" + (TextUtils.isEmpty(tableDataBean.title) ? tableDataBean.note : tableDataBean.title)
							+ " ");
				}
			} else if (tableDataBean.sub_catid == 8002 || tableDataBean.sub_catid == 4001) {
				// 这两类不显示
			} else {
				sb.append(tableDataBean.title + " ");
			}
		}// for
		// qiStr is still pending here only when it is non-empty and no entry caused it to be
		// placed earlier.
		if (!isNeedAddQiStr)
		{
			sb.append(qiStr + " ");
		}

		return sb.toString();
	}

	/**
	 * 从数据库获取今天的节假日，日程信息，处理农历日期
	 */
	public void getTodayDateFetivalAndTask()
	{
		// Rebuilds noticeList under its own lock. It computes today's lunar names, queries entries
		// for today and the next three days plus a second query for today, and keeps only the
		// entries that fall on today. Each cycle 6 entry is expanded into one copy per time, the
		// list is sorted by time, and todaySummary is rebuilt last.
		synchronized (noticeList)
		{
			// 刷新当前日期
			refreshCurrentDate();
			if (nongLiManager == null)
			{
				nongLiManager = new CnNongLiManager();
			}
			long[] lunar = nongLiManager.calGongliToNongli(currentYear, currentMonth, currentDay);

			lunarYear = (int) lunar[0];
			// lunar[6] is nonzero for a leap month, which gets the 闰 prefix; the month and day
			// index the name tables from 0, hence the minus 1.
			if ((int) lunar[6] == 0)
			{
				lunarMonthName = CnNongLiManager.lunarMonth[(int) lunar[1] - 1];
			} else
			{
				lunarMonthName = "闰" + CnNongLiManager.lunarMonth[(int) lunar[1] - 1];
			}
			lunarDayName = CnNongLiManager.lunarDate[(int) lunar[2] - 1];

			// 从数据库获取今天及之后三天的节假日和日程信息
			CalendarMonthLoader cml = new CalendarMonthLoader();
			if (todayFestivalAndTaskList != null)
			{
				todayFestivalAndTaskList.clear();//清空存储好的列表
			}
			todayFestivalAndTaskList.addAll(cml.getOneDayNoticeFestivalAndTaskExceptAlarm(context,currentYear, currentMonth, currentDay, true, true,false,false));

			Calendar tempDate = Calendar.getInstance();
			tempDate.add(Calendar.DATE, 1);
			todayFestivalAndTaskList.addAll(cml.getOneDayNoticeFestivalAndTaskExceptAlarm(context,tempDate.get(Calendar.YEAR), tempDate.get(Calendar.MONTH)+1, tempDate.get(Calendar.DAY_OF_MONTH),true,true,false,false));

			tempDate.add(Calendar.DATE, 1);
			todayFestivalAndTaskList.addAll(cml.getOneDayNoticeFestivalAndTaskExceptAlarm(context,tempDate.get(Calendar.YEAR), tempDate.get(Calendar.MONTH)+1, tempDate.get(Calendar.DAY_OF_MONTH),true,true,false,false));

			tempDate.add(Calendar.DATE, 1);
			todayFestivalAndTaskList.addAll(cml.getOneDayNoticeFestivalAndTaskExceptAlarm(context,tempDate.get(Calendar.YEAR), tempDate.get(Calendar.MONTH)+1, tempDate.get(Calendar.DAY_OF_MONTH),true,true,false,false));
			// This fifth query repeats today with the seventh argument set to true; the loop below
			// drops any collected entry that does not fall on today.
			todayFestivalAndTaskList.addAll(cml.getOneDayNoticeFestivalAndTaskExceptAlarm(context,currentYear, currentMonth, currentDay,true,true,true,false));

			if (noticeList != null)
			{
				// Clearing in place instead of assigning a new list keeps the object used as the
				// lock the same for checkAddFestivalAndTaskNotice.
				noticeList.clear();// 清空存储好的列表
			} else
			{
				noticeList = new ArrayList<EcalendarTableDataBean>();
			}
			for (EcalendarTableDataBean i : todayFestivalAndTaskList)
			{
				MLog.d(PreferenceKeys.tag_notice_in_background, "看下后台提醒：" + i.title + "---" + i.note + "---" + i.nyear + "---" + i.nmonth + "---" + i.ndate);
				// Entries with isRing 0 or flag 7 never get an alarm.
				if (i.isRing == 0 || i.flag == 7)// 不需要提醒的和只是标注的日程不添加闹钟
				{
					continue;
				}

				if (i.isNormal == 0)//根据农历转成公历，是否是当天
				{
					if (nongLiManager == null)
					{
						nongLiManager = new CnNongLiManager();
					}
					boolean isLeap = i.isLeapMonth == 1;
					// Lunar entries are converted to Gregorian first, so the comparison with today
					// uses the same calendar.
					long[] gongli = nongLiManager.nongliToGongli(i.nyear, i.nmonth, i.ndate, isLeap);
					if (gongli[0] == currentYear && gongli[1] == currentMonth && gongli[2] == currentDay)
					{
						// Cycle 6 entries hold several times of day: each element of timeList is
						// minutes after midnight and becomes its own copy, so 510 gives 8:30 and
						// 1215 gives 20:15.
						if (i.cycle == 6)
                        {
                            EcalendarTableWaterDrugBean ewdb = new EcalendarTableWaterDrugBean();
                            ewdb.stringToBean(i.beanToString());
                            ewdb.timeDataToBean(ewdb.data);
                            for (Integer cru : ewdb.timeList) {
                                EcalendarTableDataBean newobj = new EcalendarTableDataBean();
                                newobj.stringToBean(ewdb.beanToString());
                                newobj.nhour = cru / 60;
                                newobj.nminute = cru % 60;
                                noticeList.add(newobj);
                            }
                        }else {
                            noticeList.add(i);
                        }
					}
				} else
				{
					if (i.nyear == currentYear && i.nmonth == currentMonth && i.ndate == currentDay)
					{
						if (i.cycle == 6)
                        {
                            EcalendarTableWaterDrugBean ewdb = new EcalendarTableWaterDrugBean();
                            ewdb.stringToBean(i.beanToString());
                            ewdb.timeDataToBean(ewdb.data);
                            for (Integer cru : ewdb.timeList)
                            {
                                EcalendarTableDataBean newobj = new EcalendarTableDataBean();
                                newobj.stringToBean(ewdb.beanToString());
                                newobj.nhour = cru / 60;
                                newobj.nminute = cru % 60;
                                noticeList.add(newobj);
                            }
                        }else {
                            noticeList.add(i);
                        }
					}
				}
			}
			NoticeTimeComparator priceComparator = new NoticeTimeComparator();
			// Sorting by hour and minute is what lets checkAddFestivalAndTaskNotice treat the
			// first qualifying entry as the earliest.
			Collections.sort(noticeList, priceComparator);

            // The summary is rebuilt each time the list is, for use by the weather notification.
            todaySummary = buildDaySummary(currentYear, currentMonth, currentDay);
		}
	}
	/**
	 * Dispatches on the intent's action. Being synchronized on the receiver, two broadcasts never
	 * run these branches at the same time, though the threads and handler messages they start run
	 * afterwards.
	 */
	@Override
    public synchronized void onReceive(final Context context, final Intent intent) {
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        periodTexts = this.context.getResources().getStringArray(R.array.period_message);

        String action = intent.getAction();
        if (ACTION_SUISENT_GETNEEDREMINDID.equals(action)) {
            // goAsync keeps the broadcast open after onReceive returns, and the wake lock keeps
            // the CPU awake until the background work calls finish and release.
            final PendingResult resultHolder = Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ? goAsync() : null;
            final PowerManager.WakeLock wakeLock = NotificationService.newWakeLock(context);
            wakeLock.acquire();
            BackgroundHandler.post(new Runnable() {
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                public void run() {
                    showRemindForAlarm(context, intent);
                    if (resultHolder != null) {
                        resultHolder.finish();
                    }
                    wakeLock.release();
                }
            });
        } else if (action.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE")) {
            // isQiangzhi reaches handler case 2 as arg1 and is passed on to case 7, where a value
            // of 1 forces the weather update.
            int isQiangzhi = intent.getIntExtra("isQiangzhi", 0);

            Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.arg1 = isQiangzhi;
            handler.sendMessage(msg);
        } else if (action.equals("cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideNotification")) {//刷新顶部通知栏
            handler.sendEmptyMessage(2);
        } else if (action.equals("cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideAlmanacNotification")) {//刷新老黄历通知
            handler.sendEmptyMessage(6);
        } else if (action.equals("cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideWeeklyNotification")) {//刷新周计划通知
            handler.sendEmptyMessage(3);
        } else if (action.equals(ACTION_SUISENT_RingStateChanged)) {
            // Alarms for the stored day are cancelled before message 1 rebuilds the list and
            // re-arms it with the current ring settings.
            cancelDayAlarms(this.context);
            handler.sendEmptyMessage(1);
        } else if (ACTION_SUISENT_GetNextNotice.equals(action)) {
            // Reloads the list only when it is empty, then arms the next batch; the busy flag is
            // cleared 15 seconds later through the handler.
            if (!nextNoticeBusy) {
                nextNoticeBusy = true;
                new Thread(new Runnable() {
                    public void run() {
                        if (noticeList == null || noticeList.isEmpty()) {
                            getTodayDateFetivalAndTask();
                        }
                        checkAddFestivalAndTaskNotice();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                nextNoticeBusy = false;
                            }
                        }, 15000);
                    }
                }).start();
            }
        } else if (ACTION_SUISENT_DateChanged.equals(action)) {
            AppSettings appSettings = AppSettings.getInstance(this.context);
            BroadcastUtils.sendBroadcastFor8(context, "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideAlmanacNotification");

            AdUpdateAlarm.startAlarmManager(context);
            JieQiNoticeUtil.checkJieqiRemind(context);//时间改变时，检查节气
            DailyNoticeManager.getInstance(context).checkEveryDayNotice();
            McPeriodReminder.checkMcPeriodRemind(context);
            // The holiday-work alarm is cancelled first and re-armed only when
            // checkIsTomorrowJiaban returns true and today's key differs from the stored one, so
            // it is armed at most once per key.
            cancelJiabanAlarm(this.context);
            if (CommonUtils.checkIsTomorrowJiaban()) {
                Date d = new Date();
                // The key joins year, month and day with no padding or separators.
                String todayKeyString = d.getYear() + 1900 + "" + (d.getMonth() + 1) + "" + d.getDate();

                if (!todayKeyString.equals(appSettings.getjiabanTimeSetting())) {
                    appSettings.setjiabanTimeSetting(todayKeyString);
                    setJiabanAlarm(this.context);
                }
            }
            refreshCurrentDate();
            // cancelDayAlarms reads the date recorded here to find the alarms it should remove.
            AppSettings.getInstance(this.context).setNowYearMonthDateInMyService(currentYear, currentMonth, currentDay); //记录本次时间更新的日期

            handler.sendEmptyMessage(0);// 广播数据库变化
            handler.sendEmptyMessage(10);// 发公共广播更新数据库
            // The thread reloads the list and arms the next batch. It then sends message 2 with
            // arg2 = 1 so the handler skips a second load, refreshes the weekly notification and
            // reschedules the widget refresh.
            new Thread(new Runnable() {   // 重新去查数据库需要提醒的日程或节假日列表信息
                public void run() {
                    getTodayDateFetivalAndTask();
                    checkAddFestivalAndTaskNotice();
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.arg2 = 1;
                    msg.sendToTarget();
                    handler.sendEmptyMessage(3);// 由于日期变化，所以要更新一下周计划通知

                    WidgetRefreshScheduler.getInstance(ApplicationManager.ctx).getNeedShowDataAndStartAlarm();
                }
            }).start();
        } else if (ACTION_SUISENT_ShowNotice.equals(action)) {// 处理每天提醒
            // 从intent中得到数据
            final Bundle md = new Bundle();
            final int id = intent.getIntExtra("id", 0);
            boolean isDelay = intent.getBooleanExtra("isDelay",false);
            boolean isGoNechDataCircle = false;
            // Ids above jieQiBaseId - 24 and up to jieQiBaseId are shown only between 09:50 and
            // 10:10; every other id, and any delayed reminder, is always shown. Example: 09:55
            // gives 955, which is inside 950 to 1010; 10:15 gives 1015, which is outside.
            int needJiaoqixianshiRange = JieQiNoticeUtil.jieQiBaseId - 24;
            if(id > JieQiNoticeUtil.jieQiBaseId || (id <= needJiaoqixianshiRange)) {
                isGoNechDataCircle = true;
            }else {
                int[] todayDate = CommonUtils.getTodayDate();
                int todayHHMM = todayDate[3]*100 + todayDate[4];
                if(todayHHMM <= 1010 && todayHHMM >= 950) {//节气提醒只在9:50到10:10之间弹出
                    isGoNechDataCircle = true;
                }else {
                    isGoNechDataCircle = false;
                }
            }
            // Each shown reminder is followed by ACTION_SUISENT_GetNextNotice, which arms the next
            // batch; a reminder filtered out here sends nothing.
            if(isGoNechDataCircle || isDelay) {
                final int eid = id;
                RemindUtils.checkOrientationAndFullScreen(context, new RemindUtils.CheckResultCallback() {
                    @Override
                    public void onGetCheckResult(boolean isFullScreen, boolean isLandscape) {
                        if (isFullScreen && isLandscape) {
                            RemindUtils.getDataRemindInfo(context, eid, false, new RemindCallback() {
                                @Override
                                public void successed(Object o) {
                                    MLog.e("检测到全屏且横屏 只弹通知栏 " + eid);
                                    if (o != null) {
                                        EcalendarTableDataBean data = (EcalendarTableDataBean) o;
                                        String titileStr;
                                        if (!TextUtils.isEmpty(data.title)) titileStr = data.title;
                                        else if (!TextUtils.isEmpty(data.note)) titileStr = data.note;
                                        else titileStr = CommonUtils.getNoticeCatName(context, data.sub_catid);
                                        RemindUtils.showNoticeNotification(data.id, titileStr, context, false);
                                    }
                                    BroadcastUtils.sendBroadcastFor8(context, ACTION_SUISENT_GetNextNotice);
                                }

                                @Override
                                public void failed() {
                                    BroadcastUtils.sendBroadcastFor8(context, ACTION_SUISENT_GetNextNotice);
                                }
                            });
                        } else {
                            MLog.e("不是全屏且横屏 弹出提醒界面 " + eid);
                            Intent intent = new Intent(context, AlarmRemindActivity.class);
                            md.putInt("festvial_id", eid);
                            intent.putExtras(md);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // 每次生成唯一的action
                            intent.setAction("action_" + eid + "_" + System.currentTimeMillis());
                            context.startActivity(intent);
                            BroadcastUtils.sendBroadcastFor8(context, ACTION_SUISENT_GetNextNotice);
                        }
                    }
                });
            }
        } else if (ACTION_SUISENT_AddOneNotice.equals(action)) {
            handler.sendEmptyMessage(1);
            WidgetRefreshScheduler.getInstance(ApplicationManager.ctx).getNeedShowDataAndStartAlarm();
        } else if (ACTION_SUISENT_DelOneNotice.equals(action) || ACTION_SUISENT_UpdateOneNotice.equals(action)) {
            // A positive noticeId is mapped to its request code the way setNoticeAlarm maps it;
            // zero or negative values, including the default -1000, are cancelled as request codes
            // directly. Message 1 then rebuilds the list and re-arms it.
            int eid = intent.getIntExtra("noticeId", -1000);
            if (eid > 0) {
                removeAlarmManager(this.context, RemindCacheManager.open(this.context).insertAndGetOneID(eid, 1));
            } else {
                removeAlarmManager(this.context, eid);
            }
            handler.sendEmptyMessage(1);
            WidgetRefreshScheduler.getInstance(ApplicationManager.ctx).getNeedShowDataAndStartAlarm();
        } else if ("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMWEATHER_SYNSUCCESS_OR_ClEARDATA".equals(action)) {
            handler.sendEmptyMessage(0);// 广播数据库发生变化
            handler.sendEmptyMessage(1);
            WidgetRefreshScheduler.getInstance(ApplicationManager.ctx).getNeedShowDataAndStartAlarm();


        } else if (ACTION_SUISENT_Jiaban.equals(action)) {// 接收调休节日提醒广播
            showTomorrowHolidayNotice();
        } else if (ACTION_SUISENT_NOTICESNOOZE_CANCEL.equals(action)) {
            CommonUtils.Toast(this.context, R.string.noticys_Snoozed_del);
            // Cancels the same way as the delete branch, but the default id is -1 and the list is
            // not rebuilt afterwards.
            int eid = intent.getIntExtra("noticeId", -1);
            if (eid > 0) {
                removeAlarmManager(this.context, RemindCacheManager.open(this.context).insertAndGetOneID(eid, 1));
            } else {
                removeAlarmManager(this.context, eid);
            }
        } else if ("cn.ralvitor.ecalendar.life_ACTION_WIDGET_NEED_REFRESH_TASK".equals(action)) {
            MLog.d("ace", "ACTION_WIDGET_NEED_REFRESH_TASK刷新！！")   ;
            handler.sendEmptyMessage(2);
            WidgetRefreshScheduler.getInstance(ApplicationManager.ctx).getNeedShowDataAndStartAlarm();
        } else if (ACTION_SUISENT_Period.equalsIgnoreCase(action)) {
            // Math.random stays below 1, so the index stays within 0 to length - 1; with 5 texts,
            // 0.99 gives index 4.
            double random = Math.random();
            String sp = periodTexts[(int) (random * periodTexts.length)];
            showPeriodNotice(sp);
        }else if(ACTION_SUISENT_PeriodCheck.equalsIgnoreCase(action)) {
            McPeriodReminder.checkMcPeriodRemind(context);
        }
    }

    /**
     * Orders entries by hour, then by minute; equal times return 0, and because Collections.sort
     * is stable such entries keep their query order.
     */
    class NoticeTimeComparator implements Comparator<EcalendarTableDataBean>
    {
        public int compare(EcalendarTableDataBean del1, EcalendarTableDataBean del2)// 定义按时间排列
        {
            int hour1 = del1.nhour;
            int hour2 = del2.nhour;
            if (hour1 > hour2)
            {
                return 1;
            } else if (hour1 < hour2)
            {
                return -1;
            } else
            {
                int min1 = del1.nminute;
                int min2 = del2.nminute;
                if (min1 > min2)
                {
                    return 1;
                } else if (min1 < min2)
                {
                    return -1;
                }
            }
            return 0;
        }
    }

}
