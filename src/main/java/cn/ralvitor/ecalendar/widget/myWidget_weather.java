/*
 * Drives a home-screen widget that shows the time, the Gregorian and lunar date, festival and task
 * notices, and weather for the configured city. onReceive maps each broadcast to a getNowData call
 * whose three flags say whether time, date and weather are refreshed. getNowData runs a background
 * thread that fills the shared static weatherInfo through getNowTime, getTodayDate and
 * getNowWeather. With a custom theme directory configured, the thread also renders the theme to a
 * PNG, then posts message 5 to the handler, which redraws with updateWidgetWithDiy or, with no
 * theme, with updateWidget. A CHECK alarm near each minute boundary reschedules itself and drives
 * checkAllIsNeedUpdate, which picks the smallest refresh needed.
 */
package cn.ralvitor.ecalendar.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RemoteViews;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.SearchAllDataActivityNew;
import cn.ralvitor.ecalendar.SplashView2;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.CalendarMonthLoader;
import cn.ralvitor.ecalendar.common.SysCalendarRepository;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ShareFileHelper;
import cn.ralvitor.ecalendar.nongliManager.CnJieQiManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.parser.WeatherDataLoader;
import cn.ralvitor.ecalendar.service.CalendarBackgroundService;
import cn.ralvitor.ecalendar.settings.skin.WidgetSettingsParser;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarEvent;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;
import cn.ralvitor.ecalendar.widget.display.SkinBitmapRenderer;
import cn.ralvitor.ecalendar.widget.display.SkinConfig;
import cn.ralvitor.ecalendar.widget.display.WeatherData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * Static fields outlive a single broadcast, while instance fields such as context, prefs and
 * themeBitmap belong to the provider instance that received the current broadcast.
 */
public class myWidget_weather extends AppWidgetProvider {
	
	/**
	 * Action of the minute tick that startAlarmManager schedules and removeAlarmManager cancels;
	 * both build the same intent with request code 0, so the cancel matches the scheduled
	 * PendingIntent.
	 */
	public static final String CHECK = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHERWIDGET.CHECK";
	/**
	 * Handled like a date change: time, date and weather are all refreshed and lastUpdateDate is
	 * reset.
	 */
	public static final String STARDIALOG = "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGETNOTE4X2_STARDIALOG";
	/**
	 * Gregorian and lunar year of the current day, written by getTodayDate and read by
	 * dealFestivalAndTaskAsString to count years since an item's start year; the initial values
	 * hold only until the first date refresh.
	 */
	private static int currentYear = 2012;
	private static int lunarYear = 2012;
	/**
	 * yyyy-MM-dd of the last date refresh; checkAllIsNeedUpdate compares it with today to detect a
	 * new day.
	 */
	private static String lastUpdateDate = "";
	/**
	 * HH:mm of the last time refresh, so a tick within the same minute triggers no redraw.
	 */
	private static String lastUpdateTime = "";
	/**
	 * Wall-clock millis of the last weather fetch, used by the three-hour staleness check in
	 * checkAllIsNeedUpdate.
	 */
	private static long lastWeatherUpdateTime = 0;
	/**
	 * Parsed custom-theme layout shared across instances; an empty resolution marks it for
	 * re-parsing on the next render, which the skin-change broadcast uses.
	 */
	private static SkinConfig themeSkin = new SkinConfig();
	/**
	 * Single shared model of everything the widget displays; the worker thread writes it under the
	 * class lock and both redraw methods read it.
	 */
	private static WeatherData weatherInfo = new WeatherData();
	/**
	 * Path of the last rendered theme PNG; empty until the first custom-theme render, and also
	 * what the no-theme branch forwards to the handler.
	 */
	private static String lastThemeImagePath = "";
	/**
	 * elapsedRealtime of the last accepted CHECK tick; it is reset to 0 on screen off or disable,
	 * so the next tick passes the debounce.
	 */
	private static long lastCheckTime = 0;
	/**
	 * Set by the screen-off broadcast; while set, CHECK ticks are dropped as long as the screen is
	 * still off.
	 */
	private static boolean screenOff = false;
	/**
	 * Taken from the broadcast at the start of onReceive; the worker thread, the handler and the
	 * helper methods all read it, so they must run only after onReceive on this instance.
	 */
	private Context context;
	/**
	 * Last bitmap rendered by this instance; updateWidgetWithDiy prefers it over decoding the
	 * saved PNG.
	 */
	private Bitmap themeBitmap;
    /**
     * Twelve earthly-branch characters that getNowTime indexes to label the current two-hour
     * period.
     */
    String[] zodiacNames = new String[] {"子","丑","寅","卯","辰","巳","午","未","申","酉","戌","亥"};    
    /**
     * Weekday labels starting with Sunday, so Calendar.DAY_OF_WEEK minus one indexes them.
     */
    String[] weekNames = new String[] {"周日","周一","周二","周三","周四","周五","周六",};
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Part-of-day label from CommonUtils.getTimeStage, shown beside the time only in 12-hour mode.
     */
    private String timeStage = "";
    AppPreferences prefs;
    /**
     * Receives results from the worker thread; a Handler built without arguments binds to the
     * looper of the thread that constructs this provider, so redraws and toasts run there rather
     * than on the worker.
     */
    Handler handler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		switch(msg.what){
    		// Codes 1 and 2 toast the locate outcome; code 3 rebroadcasts the weather-updated
    		// action.
    		case 1:
    			CommonUtils.Toast(context, context.getString(R.string.widget_locate_success));
    			break;
    		case 2:
    			CommonUtils.Toast(context, context.getString(R.string.widget_locate_failed));
    			break;
    		case 3:
    			BroadcastUtils.sendBroadcastFor8(context,"cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE");
    			break;
    		case 4:
    			// Codes 4 and 6 open the main activity with startActivityWhenFinish 2; the
    			// timestamped action keeps each intent distinct.
    			Intent intent4 = new Intent(context,ECalendar.class);
				intent4.putExtra(ECalendar.from_class_name, getClass().getName());
				intent4.putExtra("startActivityWhenFinish", 2);
				intent4.setAction("action_weather4_"+System.currentTimeMillis());
				intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent4);
    			break;
    		case 5:
    			// Code 5 is the redraw: with a blank theme directory the stock layout is rebuilt
    			// from weatherInfo, otherwise the rendered image at msg.obj is shown.
    			if(TextUtils.isEmpty(AppSettings.getInstance(context).getEtouchWidgetThemeDir().trim())){
    				updateWidget(context);
    			}else{
    				updateWidgetWithDiy(context,(String)msg.obj);
    			}
    			break;
    		case 6:
    			Intent intent6 = new Intent(context,ECalendar.class);
				intent6.putExtra(ECalendar.from_class_name, getClass().getName());
				intent6.putExtra("startActivityWhenFinish", 2);
				intent6.setAction("action_weather5_"+System.currentTimeMillis());
				intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent6);
    			break;
    		}
    	}
    };
    
    @Override
	public void onReceive(Context ctx, Intent intent) {
    	context = ctx;
		String action = intent.getAction();
		// Broadcasts without an action are ignored.
		if(StringUtils.isEmptyOrNull(action)){
			return;
		}
		
		if(action.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)){
			// The id extra is read through toString and parsed, so it must be present; the saved
			// background for that widget is dropped under the key widget<id>.
			int appWidgetId = Integer.valueOf(intent.getExtras().get(AppWidgetManager.EXTRA_APPWIDGET_ID).toString());
			if(prefs == null)
				prefs = AppPreferences.getInstance(ctx);
			prefs.deleteWidgetIdAndBg("widget" + appWidgetId);
			return;
		}else if(action.equals(AppWidgetManager.ACTION_APPWIDGET_DISABLED)){
			// The last widget was removed, so the tick state is cleared and the minute alarm
			// cancelled, letting a re-added widget start fresh.
			lastCheckTime = 0;
			screenOff = false;
			removeAlarmManager(ctx);
			return;
		}
		
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ComponentName cn = new ComponentName(context, myWidget_weather.class);
		int[] appIds = manager.getAppWidgetIds(cn);
		// With no widgets placed, no action below does any work.
		if(appIds.length<=0){
			return;
		}
		else if(action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)){
			// A regular update refreshes everything and starts the minute tick again.
			getNowData(true, true, true);
    		lastUpdateDate = dateFormat.format(new Date());
			startAlarmManager(ctx);
		}
		else if(action.equals(Intent.ACTION_DATE_CHANGED) || action.equals("cn.ralvitor.ecalendar.life_CC_ETOUC_CALENDAR_WIDGET_UPDATE") || 
				action.equals(Intent.ACTION_TIME_CHANGED) || action.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMWEATHER_SYNSUCCESS_OR_ClEARDATA") ||
				action.equals("cn.ralvitor.ecalendar.life_ACTION_WIDGET_NEED_REFRESH_TASK")){
			// Date, time and app-data changes need a full refresh but leave the alarm as it is.
			getNowData(true, true, true);
    		lastUpdateDate = dateFormat.format(new Date());
		}else if(action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED) || action.equals("cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_ON")){
			// Phone-state and screen-on broadcasts resume ticking: the screen-off flag is cleared
			// and the alarm restarted after a full refresh.
			screenOff = false;
			getNowData(true, true, true);
			startAlarmManager(ctx);
    		lastUpdateDate = dateFormat.format(new Date());
		}else if(action.equals(STARDIALOG)){
			getNowData(true, true, true);
    		lastUpdateDate = dateFormat.format(new Date());
		}else if(action.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE") || 
				action.equals("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.AUTO_LOCATION_CHANGED")){
			// Weather or location changes redraw everything without touching lastUpdateDate.
			getNowData(true, true, true);
		}else if(action.equals("cn.ralvitor.ecalendar.life_CN_ETOUCH_ECALENDAR_WIDGET_SKIN_CHANGE")){
			// Clearing the resolution forces getNowData to re-parse the theme; weather is not
			// fetched again.
			if(themeSkin!=null)
				themeSkin.resolution = "";
			getNowData(true, true, false);
		}else if(action.equals(CHECK)){
			// A tick that arrives while the screen is still off after a screen-off broadcast
			// returns before startAlarmManager, so no next tick is scheduled until a screen-on
			// broadcast.
			if(screenOff && !CommonUtils.isScreenOn(context)){
				return;
			}
			screenOff = false;
			// Debounce: a tick less than 58 seconds after the last accepted one is ignored, so a
			// duplicate 30 s later does nothing, while the normal 60 s cadence passes.
			if(SystemClock.elapsedRealtime() - lastCheckTime < 58000){
				return;
			}
			lastCheckTime = SystemClock.elapsedRealtime();
			// Decide which refresh is needed, then schedule the next tick at the following minute
			// boundary.
			checkAllIsNeedUpdate();
			startAlarmManager(ctx);
		}else if(action.equals("cn.ralvitor.ecalendar.life_CN_ETOUCH_ECALENDAR_WEATHERWIDGET_SDCARD_CHANGE")){
			// On unmount the theme images can't be read, so a placeholder is drawn; once mounted
			// again everything is refreshed.
			if(!ShareFileHelper.isSDCardAvailable()){
				AppSettings.getInstance(context).setSDCardState(false);
				updateWidgetWhenSDCardUnmounted(context);
			}else{
				AppSettings.getInstance(context).setSDCardState(true);
				getNowData(true, true, true);
			}
		}else if(action.equals("cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_OFF")){
			// Ticking stops while the screen is off; lastCheckTime 0 lets the first tick after
			// screen-on through.
			lastCheckTime = 0;
			screenOff = true;
			removeAlarmManager(ctx);
		}
	}
    
  //移除定时任务
	public void removeAlarmManager(Context context){
		 // Ticks exist only below version 17 or with a custom theme; otherwise there is no alarm
		 // to cancel and this returns early, the same guard as in startAlarmManager.
		 String themeDir = AppSettings.getInstance(context).getEtouchWidgetThemeDir().trim();
		 if(AppConstants.system_Verson >= 17 && TextUtils.isEmpty(themeDir)){
			 return;
		 }
	    try{
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);//获得闹钟对象
	    	// The intent must equal the one built in startAlarmManager, with request code 0, for
	    	// cancel to match it; failures are only logged.
	    	am.cancel(PendingIntent.getBroadcast(context, 0, BroadcastUtils.createBroadcastFor8Intent(context, CHECK),0));
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
    }
	
	//开启定时任务
    public void startAlarmManager(Context context){
    	String themeDir = AppSettings.getInstance(context).getEtouchWidgetThemeDir().trim();
		 // With version 17 or higher and the stock theme no minute tick is scheduled; updateWidget
		 // likewise writes the time fields only below 17.
		 if(AppConstants.system_Verson >= 17 && TextUtils.isEmpty(themeDir)){
			 return;
		 }
    	try{
	    	// The background service receiver is registered first, then any pending tick is
	    	// cancelled, so only one tick is pending.
	    	registerServiceReceiver(context);
	    	removeAlarmManager(context);
	    	AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);//获得闹钟对象
	    	PendingIntent pi = PendingIntent.getBroadcast(context, 0, BroadcastUtils.createBroadcastFor8Intent(context, CHECK),0);
			// Example: at 10:15:42.300 on the wall clock, now_time is 42300 and the alarm fires
			// 17700 ms later on the elapsed clock, as the next minute starts.
			long now_time = System.currentTimeMillis()%60000;//当前分钟内已过的毫秒数
			long triggerAtTime = SystemClock.elapsedRealtime() + 60000 - now_time;//下次唤醒的时间
			// ELAPSED_REALTIME alarms do not wake a sleeping device; the tick arrives when it next
			// wakes.
			CommonUtils.setAlarm(am, AlarmManager.ELAPSED_REALTIME, triggerAtTime, pi);//设置任务
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    /**
     * Sets the icon for a one-based stage from stageIconIds and hides the given background view.
     * The returned intent is never assigned, so it is null and every caller builds its click
     * intent in its fallback branch. A stage outside 1 to 6 throws again inside the catch, but the
     * return in finally discards that exception, so no icon is set and null comes back.
     */
    private Intent setStageIcon(RemoteViews views, int viewIcon, int viewBg, int stage){
    	Intent intent = null;
    	try{
    		views.setImageViewResource(viewIcon, stageIconIds[stage-1]);
    		views.setViewVisibility(viewBg, View.INVISIBLE);
    	}catch(Exception e){
    		e.printStackTrace();
    		views.setImageViewResource(viewIcon, stageIconIds[stage-1]);
    		views.setViewVisibility(viewBg, View.INVISIBLE);
    	}finally{
    		return intent;
    	}
    }
    
    /**
     * Six icons for stages 1 to 6; setStageIcon reads stage - 1, so stage 6 uses
     * widget_time_stage_5.
     */
    private int[] stageIconIds = new int[]{
			R.drawable.widget_time_stage_0,
			R.drawable.widget_time_stage_1,
			R.drawable.widget_time_stage_2,
			R.drawable.widget_time_stage_3,
			R.drawable.widget_time_stage_4,
			R.drawable.widget_time_stage_5,
	};
    
    /**
     * Any exception from the service is logged and ignored, so the alarm is still scheduled.
     */
    private void registerServiceReceiver(Context context){
    	try{
    		CalendarBackgroundService.getInstance().registerReceiver(context);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    /**
     * Per-tick decision, smallest first. A new calendar day triggers a full refresh. Otherwise, if
     * the city is unchanged and the last weather fetch is at most three hours old (10,800,000 ms),
     * only the time is redrawn, and only when the HH:mm text changed. A changed city or stale
     * weather refreshes time and weather but not the date.
     */
    public void checkAllIsNeedUpdate() {
		String today = dateFormat.format(System.currentTimeMillis());
		if (!lastUpdateDate.equals(today)) {
			lastUpdateDate = today;
			getNowData(true, true, true);
		} else {
			if (AppSettings.getInstance(context).getCityKey().equals(weatherInfo.cityKey)
					&& System.currentTimeMillis() - lastWeatherUpdateTime <= 3 * 60 * 60 * 1000) {
				// Example: ticks at 10:15:00 and 10:15:40 give the same HH:mm, so the second one
				// draws nothing.
				if (!lastUpdateTime.equals(timeFormat.format(System.currentTimeMillis()))) {
					lastUpdateTime = timeFormat.format(System.currentTimeMillis());
					getNowData(true, false, false);
				}
			} else {
				lastWeatherUpdateTime = System.currentTimeMillis();
				getNowData(true, false, true);
			}

		}
	}
    
    /**
     * Joins one day's items into a single line, walking the list from last to first. Each category
     * number has its own format; 8002 items are left out and any other number adds its title plus
     * a space. Relies on currentYear and lunarYear from the latest getTodayDate, and writes a
     * default title back into an untitled 1004 bean.
     */
    public String dealFestivalAndTaskAsString(ArrayList<EcalendarTableDataBean> oldarrays) {
		StringBuilder sb = new StringBuilder();
		for (int i = oldarrays.size() - 1; i >= 0; i--) {
			EcalendarTableDataBean data = oldarrays.get(i);
			if (data.sub_catid == 1003) {
				// For 1003 and 1004 the count uses the solar year when isNormal is 1 and the lunar
				// year otherwise; a syear 30 below that year passes 30 to getYearsString. A syear
				// of 0 or less means no start year, so no count is shown.
				int years = currentYear;
				if (data.isNormal == 1) {
					years = currentYear;
				} else {
					years = lunarYear;
				}
                sb.append(data.title);
				if (data.syear > 0)
					sb.append(CommonUtils.getYearsString(years - data.syear, data.sub_catid));
				else
					sb.append(" ");
			} else if (data.sub_catid == 1004) {
				int years = currentYear;
				if (data.isNormal == 1) {
					years = currentYear;
				} else {
					years = lunarYear;
				}
				// An empty title is replaced by the default string resource and stays replaced on
				// the bean.
				if (TextUtils.isEmpty(data.title))
					data.title = context.getString(R.string.widget_festival_default_title);
				if (data.syear > 0)
					sb.append(data.title + CommonUtils.getYearsString(years - data.syear, data.sub_catid));
				else
					sb.append(data.title);
			}else if(data.sub_catid == 1000){
				// For 1000 the data field holds JSON; malformed JSON or a missing isAllDayTask key
				// leaves the item timed, so it is written as hour:minute-title with both numbers
				// through intTo2String.
				boolean isAllDayTask = false;
				try {
					JSONObject jo = new JSONObject(data.data);
					if(jo.has("isAllDayTask")){
						isAllDayTask = jo.getBoolean("isAllDayTask");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(isAllDayTask) {
					sb.append(data.title).append(" ");
				}else{
				    sb.append(CommonUtils.intTo2String(data.shour)).append(":").append(CommonUtils.intTo2String(data.sminute)).append("-").append(data.title).append(" ");
                }
			}else if(data.sub_catid == 8001){
				boolean isAllDay = false;
				// For 8001 the bean must be a RecordDataBean or the cast throws; all-day comes
				// from its dataRecordBean, and an empty title falls back to the note text.
				if(((RecordDataBean) data).dataRecordBean != null && ((RecordDataBean) data).dataRecordBean.is_allday == 1){
					isAllDay = true;
				}
				if(isAllDay){
					sb.append(TextUtils.isEmpty(data.title)?data.note:data.title).append(" ");
				}else{
				    sb.append(CommonUtils.intTo2String(data.shour)).append(":").append(CommonUtils.intTo2String(data.sminute)).append("-").append(TextUtils.isEmpty(data.title)?data.note:data.title).append(" ");
				}
			}else if(data.sub_catid == 8002){
				// 8002 类型不显示
			}else{
				// Any other category shows only its title followed by a space.
				sb.append(data.title + " ");
			}
		}
		return sb.toString();
	}

	/**
	 * Shorthand with isClick false.
	 */
	public synchronized void getNowData(final boolean updateTime,final boolean updateDate,final boolean updateWeather) {
		getNowData(updateTime, updateDate, updateWeather, false);
	}
	
	/**
	 * Runs one refresh on a new thread. Time and date are recomputed when asked or when hour or
	 * day is still 0 (unset, or midnight in 24-hour mode); weather is fetched when asked or when
	 * no weather text exists yet. Then the custom theme is rendered to a new PNG, or the previous
	 * path is kept, and message 5 asks the handler to redraw. isClick does not change any step.
	 */
	public synchronized void getNowData(final boolean updateTime,final boolean updateDate,final boolean updateWeather, final boolean isClick) {
		// synchronized on the instance only covers starting the thread. The run body holds the
		// class lock while it works on the shared static weatherInfo and themeSkin.
		new Thread(new Runnable() {
			public void run() {
				synchronized (myWidget_weather.class) {
				MLog.d("update................" + updateTime + "  " + updateDate + "  " + updateWeather);
				try {
					if (updateTime || weatherInfo.hour == 0) {
						lastUpdateTime = new SimpleDateFormat("HH:mm").format(System.currentTimeMillis());
						getNowTime();
					}

					if (updateDate || weatherInfo.day == 0) {
						lastUpdateDate = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
						getTodayDate();
					}
				} catch (ArrayIndexOutOfBoundsException e) {
					MLog.d("SimpleDateFormat ArrayIndexOutOfBoundsException not solved");
					e.printStackTrace();
				}

				// An empty weather text, as on the first run, forces a fetch even when
				// updateWeather is false.
				if (updateWeather|| weatherInfo.weather == null || weatherInfo.weather.equals("")) {
					lastWeatherUpdateTime = System.currentTimeMillis();
					getNowWeather(AppSettings.getInstance(context).getCityName(), AppSettings.getInstance(context).getCityKey());
				}
				
				// A non-empty theme directory selects the custom-theme path, which renders the
				// whole widget as one bitmap.
				String path = AppSettings.getInstance(context).getEtouchWidgetThemeDir();
				if (!path.equals("")) {// 自定义主题
					// Each render gets a new millisecond-timestamp name, so the redraw always
					// points at a fresh file.
					String bitmapName = System.currentTimeMillis()+".png";
					String bitmapPath = path+".temp/" + bitmapName;
					DisplayMetrics dm = context.getResources().getDisplayMetrics();
					// The theme is parsed only when no layout is cached or the resolution was
					// cleared. The screen sides are ordered so the parser gets the short side
					// first in either orientation: 1080x2340 and 2340x1080 both give 1080 and
					// 2340.
					if ( themeSkin == null || "".equals(themeSkin.resolution)) {
						int maxSize = dm.widthPixels;
						int minSize = dm.heightPixels;
						if (maxSize < minSize) {
							int temp = minSize;
							minSize = maxSize;
							maxSize = temp;
						}
						themeSkin = new WidgetSettingsParser(context, path, minSize, maxSize).startParser();
					}
					
					// Cleanup runs only after a first render. Files whose names have the same
					// length as the new timestamp name, other than that name, count as earlier
					// renders and are deleted. If the folder can't be listed, the run ends here
					// and no redraw is posted.
					if(lastThemeImagePath != null && lastThemeImagePath.equals("") == false){
						File tempDir = new File(path+".temp/");
						File[] files = tempDir.listFiles();
						if (files == null) {
							return;
						}
						// 删除之前生成的主题图片
						for (File f : files) {
							if (f.getName().length() == bitmapName.length() && !f.getName().equals(bitmapName)) {
								f.delete();
							}
						}
					}
					// Render and save failures are only logged; message 5 is still posted with the
					// new path.
					try {
						SkinBitmapRenderer render = new SkinBitmapRenderer();
						themeBitmap = render.makeTheBitmap(context, path, themeSkin, weatherInfo);
						
						File tempDir = new File(path+".temp/");
						if(!tempDir.exists()){
							tempDir.mkdirs();
						}
						File themePicture = new File(bitmapPath);
						OutputStream outputStream = new FileOutputStream(themePicture);
						int i = 0;
						// compress is repeated at most 10 times and the loop stops as soon as the
						// target file exists.
						do{
							i++;
							themeBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
							outputStream.flush();
						}while(!themePicture.exists() && i < 10);
						outputStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					Message msg = new Message();
					msg.what = 5;
					msg.obj = bitmapPath;
					handler.sendMessage(msg);
					// Recorded after posting; it turns on cleanup for the next render and is what
					// the no-theme branch forwards.
					lastThemeImagePath = bitmapPath;
				}else{
					// Without a theme the handler calls updateWidget, which does not use this
					// path.
					Message msg = new Message();
					msg.what = 5;
					msg.obj = lastThemeImagePath;
					handler.sendMessage(msg);
				}
				}
			}
		}).start();
	}
	
    /**
     * Fills the time fields of weatherInfo from the wall clock, using the Date getters, which read
     * the default time zone.
     */
    public synchronized void getNowTime() {// 获取当前时间
		Date currentTime = new Date(System.currentTimeMillis());
		int hour = currentTime.getHours();
		int min = currentTime.getMinutes();
		// Each two-hour period starts at an odd hour: (hour + 1) / 2 % 12 maps 23 and 0 to index
		// 0, 1 and 2 to index 1, and 21 and 22 to index 11, and the hour label resource is
		// appended.
		weatherInfo.shichen = zodiacNames[(hour + 1) / 2 % 12] + context.getString(R.string.wheel_hour_label);
		timeStage = CommonUtils.getTimeStage(ApplicationManager.ctx, hour);
		if (DateFormat.is24HourFormat(ApplicationManager.ctx)) {
			weatherInfo.hour = hour;
			weatherInfo.minute = min;
			// amPm is 1 before noon and 2 from noon on, in both modes.
			if (hour < 12) {
				weatherInfo.amPm = 1;
			} else {
				weatherInfo.amPm = 2;
			}
		} else {
			if (hour < 12) {
				weatherInfo.amPm = 1;
			} else {
				weatherInfo.amPm = 2;
			}
			// 12-hour display keeps 1..12 as-is, shows midnight as 12 and folds 13..23 with % 12,
			// so 15 shows 3.
			if (hour < 13) {
				weatherInfo.hour = hour == 0 ? 12 : hour;
			} else
				weatherInfo.hour = hour % 12;
			weatherInfo.minute = min;
		}
    }
	
    /**
     * Loads forecast data for the city and copies today's entry into weatherInfo. With both city
     * and key set, it tries the database-and-network loader and on any exception falls back to the
     * cache database. With either one empty, or when both loaders fail, an empty WeathersBean is
     * used, which leads to the update-weather prompt.
     */
    public synchronized void getNowWeather(String city, String cityKey){
		weatherInfo.city = city;
		weatherInfo.cityKey = cityKey;
		WeathersBean weathers = null;
		if (!city.equals("") && !weatherInfo.cityKey.equals("")) {// 已添加城市
			try {
				weathers = WeatherDataLoader.getWeatherBeanFromDbAndNet(context,city,cityKey);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					weathers = WeatherDataLoader.getWeatherBeanFromCacheDB(context,cityKey);
				} catch (Exception e1) {
					e1.printStackTrace();
				} 
			}
		} 
		if(weathers == null){
			weathers = new WeathersBean();
		}
		
		if (weathers.weatherList.size() > 0) {
			// If today's position lies past the end of the list, weatherInfo keeps its previous
			// weather values.
			int pos = weathers.getTodayPosition();
			if (pos < weathers.weatherList.size()) {
				WeatherBean weatherData = weathers.weatherList.get(pos);
				// Day or night is decided from today's entry; the wind text is the same in both
				// branches, direction followed by force.
				boolean isDayTime = CommonUtils.checkIsDateOrNight(weatherData);
				if (isDayTime) {
					weatherInfo.wind = weathers.fengxiang + weathers.fengli;
					
				} else {
					
					weatherInfo.wind = weathers.fengxiang + weathers.fengli;
				}
				
				weatherInfo.dataTime = weathers.time;
				weatherInfo.updatetime = weathers.updatetime;
				
				if (weathers.environment != null)
					weatherInfo.aqi = weathers.environment.aqi;
				else
					weatherInfo.aqi = "";
				// Unit suffixes are stripped because the layout adds its own degree sign: a high
				// of 28℃ becomes 28 and shows as low/28°.
				weatherInfo.temph = weatherData.high.replace("°C", "").replace("℃", "");
				weatherInfo.templ = weatherData.low.replace("°C", "").replace("℃", "");
				weatherInfo.temp = weathers.wendu;
				if (weathers.environment != null)
					weatherInfo.pm25 = weathers.environment.pm25;
				else
					weatherInfo.pm25 = "";
				// Only element 1 of the array from getZaiWaiXian is stored.
				weatherInfo.ziWaiXian = weathers.getZaiWaiXian()[1];
				weatherInfo.shidu = weathers.shidu;
				weatherInfo.isDay = isDayTime;
				
				int id = 0;
				// Live observation data wins when observeType is set, and its icon is used for day
				// and night alike. Otherwise the forecast's day or night text and icon are chosen
				// by isDayTime. Either way the raw icon id is mapped through
				// getWeatherIconIdPosition to an index into WeatherUtils.WeatherIcon.
				if (!TextUtils.isEmpty(weathers.observeType)) {
					
					weatherInfo.weather =  weathers.observeType;
					id =   weathers.observeIcon;
					weatherInfo.dayicon =  id;
					weatherInfo.nighticon =  id;
					id = WeatherUtils.getWeatherIconIdPosition(  id, weatherInfo.weather,isDayTime );
				} else {
					weatherInfo.dayicon =  weatherData.dayicon;
					weatherInfo.nighticon =  weatherData.nighticon;
					if (isDayTime) {
						
						weatherInfo.weather = weatherData.daytype;
						
					} else {
						
						weatherInfo.weather = weatherData.nighttype;
					}
					id = isDayTime ? weatherInfo.dayicon : weatherInfo.nighticon ;
					id = WeatherUtils.getWeatherIconIdPosition(  id, weatherInfo.weather,isDayTime );
				}
				weatherInfo.weatherIconId = WeatherUtils.WeatherIcon[id];
			}
		} else {
			
			// With no forecast entries at all, a fixed prompt text and a fallback icon replace the
			// weather; temperatures and the other fields keep their previous values.
			weatherInfo.weather = "请更新天气";
			weatherInfo.weatherIconId = R.drawable.weather_icon_big_14;
		}
    }
	
    /**
     * Fills the date fields: Gregorian date and weekday, lunar month and day with a leap prefix
     * when flagged, cyclical year, month and day names, the zodiac year, and the notice line.
     * currentYear and lunarYear are set before getTodayFestivalAndTask runs, because the notice
     * text reads them.
     */
    public synchronized void getTodayDate() {// 获取农历当前日期

		CnNongLiManager cnNongLiManager = new CnNongLiManager();
		int mYear, mMonth, mDay;
		Calendar ca = Calendar.getInstance();
		mYear = ca.get(Calendar.YEAR);
		mMonth = ca.get(Calendar.MONTH);
		mDay = ca.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so 1 is added to get 1 to 12 for the lunar conversion and
		// for display.
		mMonth += 1;
		long[] nongliIntArray = cnNongLiManager.calGongliToNongli(mYear, mMonth, mDay);
		weatherInfo.year = mYear;
		weatherInfo.month = mMonth;
		weatherInfo.day = mDay;
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so minus 1 indexes weekNames.
		weatherInfo.week = weekNames[ca.get(Calendar.DAY_OF_WEEK)-1];
		currentYear = mYear;
		lunarYear = (int) nongliIntArray[0];
		// Elements 1 and 2 of the conversion result are used as one-based indexes into lunarMonth
		// and lunarDate; element 6 equal to 1 adds the leap prefix, and elements 3 to 5 go through
		// cyclicalm.
		String dateString = CnNongLiManager.lunarMonth[(int) nongliIntArray[1] - 1];
		
		if (nongliIntArray[6] == 1)
			dateString = context.getString(R.string.leap_prefix) + dateString;
		String mDayString = dateString;
		String dayString = CnNongLiManager.lunarDate[(int) nongliIntArray[2] - 1];
		weatherInfo.nongli_month = mDayString;
		weatherInfo.nongli_date = dayString;
		weatherInfo.gz_year = cnNongLiManager.cyclicalm((int) nongliIntArray[3]);
		weatherInfo.gz_month = cnNongLiManager.cyclicalm((int) nongliIntArray[4]);
		weatherInfo.gz_date = cnNongLiManager.cyclicalm((int) nongliIntArray[5]);
		weatherInfo.notice = getTodayFestivalAndTask(mYear, mMonth, mDay);
		// The array is reused for a second conversion from the same Gregorian values; its first
		// three elements feed getAnimalYearName, and a year suffix is appended.
		nongliIntArray = cnNongLiManager.nongliToGongli(weatherInfo.year, weatherInfo.month, weatherInfo.day,
				false);
		weatherInfo.shengxiao = CommonUtils.getAnimalYearName((int) nongliIntArray[0], (int) nongliIntArray[1], (int) nongliIntArray[2], 1)+"年";
    }
    
    /**
     * Builds the notice line for today, tomorrow and the day after. Each day combines the solar
     * term from CnJieQiManager with its festivals and tasks as joined by
     * dealFestivalAndTaskAsString, and a day with neither adds nothing. Only today, when empty,
     * falls back to the shujiu or shufu name. If nothing is added for all three days, the
     * no-festival string is returned.
     */
    public String getTodayFestivalAndTask(int mYear,int mMonth,int mDay){
		StringBuilder sb = new StringBuilder();
		CalendarMonthLoader monthLoader = new CalendarMonthLoader();
		CnJieQiManager jieQiManager = new CnJieQiManager(mYear, mMonth);
		ArrayList<EcalendarTableDataBean> arrays = monthLoader.getOneDayNoticeFestivalAndTaskExceptAlarm(context,mYear, mMonth, mDay, true,false);
		// When that setting is on, today's system calendar events are converted and added, except
		// those with isRing 0 or flag 7.
		if(AppPreferences.getInstance(context).getIsNeedShowSystemCalendar()){
			ArrayList<SysCalendarEvent> sysEventList = SysCalendarRepository.getInstence(context).loadOneDaySysCalendar(mYear, mMonth,mDay);
			if(sysEventList != null && sysEventList.size() > 0){
				for(SysCalendarEvent event:sysEventList){
					EcalendarTableDataBean bean = CommonUtils.eventParse2EcalendarTableDataRecordBean(event,context);
					if(bean.isRing != 0 && bean.flag != 7){
						arrays.add(bean);
					}
				}
			}
		}
		
		String jieqiString = jieQiManager.getJieQi(mDay).trim();
		// Today has no items and no solar term, so element 1 of getShuJiuOrShufu is shown if it
		// exists and is non-empty.
		if (arrays.isEmpty() && jieqiString.equals("")) {
			String[] ss = jieQiManager.getShuJiuOrShufu(mDay);
			if (ss != null && ss.length > 1 && !ss[1].equals(""))
			{
				sb.append("今天:");
				sb.append(ss[1]);
				sb.append(" ");
			}
		} else {
			// The today label is written once: before the solar term if there is one, otherwise
			// before the festivals.
			String festivalString = dealFestivalAndTaskAsString(arrays).trim();
			if (!TextUtils.isEmpty(jieqiString)) {
				sb.append("今天:");
				sb.append(jieqiString);
				sb.append(" ");
			}
			if (!festivalString.equals("") && festivalString.length() > 0) {
				if (!TextUtils.isEmpty(jieqiString)) {
					sb.append(festivalString);
					sb.append(" ");
				}else{
					sb.append("今天:");
					sb.append(festivalString);
					sb.append(" ");
				}
			}
		}
		
		// cal starts at today and moves one day forward; adding through Calendar handles month and
		// year ends, so the last day of a month rolls to day 1 of the next.
		Calendar cal = Calendar.getInstance();
		cal.set(mYear, mMonth - 1, mDay);
		cal.add(Calendar.DATE, 1);
		ArrayList<EcalendarTableDataBean> nextarrays = monthLoader.getOneDayNoticeFestivalAndTaskExceptAlarm(context,
				cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE), true,false);
		CnJieQiManager tomorrowJieQiManager = jieQiManager;
		// The solar-term manager is built per month, so a new one is made only when tomorrow falls
		// in another month; otherwise today's is reused.
		if (cal.get(Calendar.MONTH) + 1 != mMonth)
			tomorrowJieQiManager = new CnJieQiManager(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
		String nextjieqiString = tomorrowJieQiManager.getJieQi(cal.get(Calendar.DATE)).trim();
		// Tomorrow follows the same label rules as today; the solar-term label is a literal, while
		// the festival-only label comes from a string resource.
		if (!(nextarrays.isEmpty() && nextjieqiString.equals(""))) {
			String nextfestivalString = dealFestivalAndTaskAsString(nextarrays).trim();
			if (!nextjieqiString.equals("") && nextjieqiString.length() > 0) {
				sb.append("明天:" + nextjieqiString + " ");
			}
			if (!nextfestivalString.equals("") && nextfestivalString.length() > 0) {
				if (!nextjieqiString.equals("") && nextjieqiString.length() > 0) {
					sb.append(nextfestivalString + " ");
				} else {
					sb.append(context.getString(R.string.weather_tomorrow_label) + ":" + nextfestivalString + " ");
				}
			}
		}

		// nextMonth keeps tomorrow's month before cal moves on, so the day-after manager is
		// rebuilt only when the month changes again; from the 30th of a 31-day month, tomorrow is
		// the 31st and the day after is the 1st of the next month.
		int nextMonth = cal.get(Calendar.MONTH) + 1;
		cal.add(Calendar.DATE, 1);
		ArrayList<EcalendarTableDataBean> dayAfterArrays = monthLoader
				.getOneDayNoticeFestivalAndTaskExceptAlarm(context, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
						cal.get(Calendar.DATE), true,false);
		CnJieQiManager dayAfterJieQiManager = tomorrowJieQiManager;
		if (cal.get(Calendar.MONTH) + 1 != nextMonth)
			dayAfterJieQiManager = new CnJieQiManager(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
		String dayAfterJieqiString = dayAfterJieQiManager.getJieQi(cal.get(Calendar.DATE)).trim();
		if (!(dayAfterArrays.isEmpty() && dayAfterJieqiString.equals(""))) {
			String dayAfterFestivalString = dealFestivalAndTaskAsString(dayAfterArrays).trim();
			if (!dayAfterJieqiString.equals("") && dayAfterJieqiString.length() > 0) {
				sb.append(context.getString(R.string.widget_after_tomorrow) + ":" + dayAfterJieqiString + " ");
			}
			if (!dayAfterFestivalString.equals("") && dayAfterFestivalString.length() > 0) {
				if (!dayAfterJieqiString.equals("") && dayAfterJieqiString.length() > 0) {
					sb.append(dayAfterFestivalString + " ");
				} else {
					sb.append(context.getString(R.string.widget_after_tomorrow) + ":" + dayAfterFestivalString + " ");
				}
			}
		}
		if(sb.length() == 0){
			sb.append(context.getString(R.string.widget_no_festival));
		}
		return sb.toString();
    }

    //自定义皮肤
    public synchronized void updateWidgetWithDiy(Context context,String path){
    	// Redraws all widgets of this provider with the custom theme: the rendered PNG as
    	// background plus four digit images for the time, or a no-city prompt, and then the click
    	// intents. An empty path returns before anything is drawn.
    	if(prefs == null)
			prefs = AppPreferences.getInstance(context);
    	AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ComponentName cn = new ComponentName(context, myWidget_weather.class);
		if(TextUtils.isEmpty(path)){
			return;
		}
		RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.my_widget_weather);

		//设置无城市打开设置页面
		if (!weatherInfo.city.equals("") && !weatherInfo.cityKey.equals("")) {// 已添加城市
			view.setViewVisibility(R.id.no_city, View.GONE);
			File weatherpic = new File(path);
			// The bitmap rendered by this instance is preferred; otherwise the saved PNG at path
			// is decoded.
			Bitmap bitmap = themeBitmap;
			if(bitmap == null)
				bitmap = BitmapFactory.decodeFile(weatherpic.getAbsolutePath());
			view.setViewVisibility(R.id.calendar_bg, View.VISIBLE);
			if(bitmap == null){
				// File URIs serve only as a fallback below Android N; from N on, a missing bitmap
				// leaves the view without a new image.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
					view.setUri(R.id.calendar_bg,"setImageURI", Uri.fromFile(weatherpic));
			}else
				view.setImageViewBitmap(R.id.calendar_bg, bitmap);
			// Digit images sit in the .temp folder of getWidgetThemeDir, named by place: h1 and h0
			// for the hour's tens and ones, m1 and m0 for the minute's. At 09:47 this loads
			// h10.png, h09.png, m14.png and m07.png.
			String pre = AppSettings.getInstance(this.context).getWidgetThemeDir() + ".temp/";
			File pic1 = new File(pre + "h1" + (weatherInfo.hour) / 10 + ".png");
			bitmap = BitmapFactory.decodeFile(pic1.getAbsolutePath());
			view.setViewVisibility(R.id.hour1, View.VISIBLE);
			if(bitmap == null){
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
					view.setUri(R.id.hour1,"setImageURI", Uri.fromFile(pic1));
			}else
				view.setImageViewBitmap(R.id.hour1, bitmap);
			File pic2 = new File(pre + "h0" + ((weatherInfo.hour) % 10) + ".png");
			bitmap = BitmapFactory.decodeFile(pic2.getAbsolutePath());
			view.setViewVisibility(R.id.hour0, View.VISIBLE);
			if(bitmap == null){
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
					view.setUri(R.id.hour0,"setImageURI", Uri.fromFile(pic2));
			}else
				view.setImageViewBitmap(R.id.hour0, bitmap);
			File pic3 = new File(pre + "m1" + (weatherInfo.minute) / 10 + ".png");
			bitmap = BitmapFactory.decodeFile(pic3.getAbsolutePath());
			view.setViewVisibility(R.id.minute1, View.VISIBLE);
			if(bitmap == null){
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
					view.setUri(R.id.minute1,"setImageURI", Uri.fromFile(pic3));
			}else
				view.setImageViewBitmap(R.id.minute1, bitmap);
			File pic4 = new File(pre + "m0" + ((weatherInfo.minute) % 10) + ".png");
			bitmap = BitmapFactory.decodeFile(pic4.getAbsolutePath());
			view.setViewVisibility(R.id.minute0, View.VISIBLE);
			if(bitmap == null){
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
					view.setUri(R.id.minute0,"setImageURI", Uri.fromFile(pic4));
			}else
				view.setImageViewBitmap(R.id.minute0, bitmap);
		}else{
			
			view.setViewVisibility(R.id.no_city, View.VISIBLE);
			view.setTextViewText(R.id.to_set_tx, this.context.getText(R.string.widget_no_city));
			// Tapping the prompt opens the main activity with startActivityWhenFinish 2.
			Intent sintent = new Intent(context,ECalendar.class);
			sintent.putExtra(ECalendar.from_class_name, getClass().getName());
			sintent.putExtra("startActivityWhenFinish", 2);
			sintent.setAction("action_weather0_"+System.currentTimeMillis());
			sintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// All PendingIntents here share request code 0; the timestamped actions make the
			// intents differ, so each one keeps its own extras instead of matching an existing
			// PendingIntent.
			PendingIntent intent1 = PendingIntent.getActivity(context, 0,sintent, 0);
			view.setOnClickPendingIntent(R.id.to_set_tx, intent1);
			
			view.setViewVisibility(R.id.calendar_bg, View.GONE);//顶部背景
			view.setViewVisibility(R.id.hour1, View.GONE);//数字背景
			view.setViewVisibility(R.id.hour0, View.GONE);//数字背景
			view.setViewVisibility(R.id.minute1, View.GONE);//数字背景
			view.setViewVisibility(R.id.minute0, View.GONE);//数字背景
		}
		
		Intent intent = new Intent(context,ECalendar.class);
		intent.putExtra(ECalendar.from_class_name, getClass().getName());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("action_weather1_"+System.currentTimeMillis());
		PendingIntent intent1 = PendingIntent.getActivity(context, 0,intent, 0);
		view.setOnClickPendingIntent(R.id.search_day, intent1);
		
		Intent intent0 = new Intent(context,ECalendar.class);
		intent0.putExtra(ECalendar.from_class_name, getClass().getName());
		intent0.putExtra("startActivityWhenFinish", 2);
		intent0.setAction("action_weather2_"+System.currentTimeMillis());
		intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent intent2 = PendingIntent.getActivity(context, 0,intent0, 0);
		view.setOnClickPendingIntent(R.id.title, intent2);
		
		Intent intent4 = new Intent(context,ECalendar.class);
		intent4.putExtra(ECalendar.from_class_name, getClass().getName());
		intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent4.setAction("action_weather3_"+System.currentTimeMillis());
		PendingIntent intent3 = PendingIntent.getActivity(context, 0,intent4, 0);
		view.setOnClickPendingIntent(R.id.calendar_layout, intent3);
		
		// The schedule button opens the add screen directly when storage permission is granted,
		// otherwise the main activity with code 7 and the add screen as the page to open next.
		Intent intent5 = null;
		if(PermissionUtils.checkStoragePermiss(context)){
			intent5 = new Intent(context,UGCDataAddActivity.class);
		}else{
			intent5 = new Intent(context,ECalendar.class);
			intent5.putExtra(SplashView2.startActivityWhenFinis_str, 7);
			intent5.putExtra(SplashView2.PAGE_GO_TO, UGCDataAddActivity.class);
		}
		intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent5.putExtra("selectType", 0);
		intent5.setAction("action_weather_"+System.currentTimeMillis());
		intent5.putExtra("widget_value", "schedule_widget_4");
		PendingIntent pi = PendingIntent.getActivity(context, 0,intent5, 0);
		view.setOnClickPendingIntent(R.id.iv_shedule,pi);
		
		// Update failures are ignored, leaving the widget as last drawn.
		try{
				manager.updateAppWidget(cn, view);
		}catch(Exception e){
				
		}
    }
    
    /**
     * sd卡未挂载时的处理
     */
    public synchronized void updateWidgetWhenSDCardUnmounted(Context context) {
		// Used when the storage card is unmounted; nothing happens with the stock theme. Otherwise
		// all theme images are hidden and the no-city area shows the no-weather text, with no
		// click intents attached.
		if (AppSettings.getInstance(context).getWidgetThemeDir().equals("")) // 默认主题
			return;
		RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.my_widget_weather);

		view.setViewVisibility(R.id.calendar_bg, View.GONE);// 顶部背景
		view.setViewVisibility(R.id.hour1, View.GONE);// 数字背景
		view.setViewVisibility(R.id.hour0, View.GONE);// 数字背景
		view.setViewVisibility(R.id.minute1, View.GONE);// 数字背景
		view.setViewVisibility(R.id.minute0, View.GONE);// 数字背景

		view.setViewVisibility(R.id.no_city, View.VISIBLE);
		view.setTextViewText(R.id.to_set_tx, this.context.getText(R.string.widget_no_weather));

		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ComponentName cn = new ComponentName(context, myWidget_weather.class);
		manager.updateAppWidget(cn, view);
	}
    

    /**
     * 原始皮肤
     * @param context
     */
    public synchronized void updateWidget(Context context) {
    	// Redraws each placed widget with the stock layout, one RemoteViews per widget id, because
    	// each widget has its own stored background.
    	if(prefs == null)
			prefs = AppPreferences.getInstance(context);
    	AppWidgetManager manager = AppWidgetManager.getInstance(context);
		int widgetIds[] = manager.getAppWidgetIds(new ComponentName(context, myWidget_weather.class));
		for(int  index = 0; index < widgetIds.length; index++){
			int appWidgetId = widgetIds[index];
			RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.my_widget_weather_2);
			
			// The stored value is one character selecting the light (0) or dark (1) set, followed
			// by a 0 to 255 alpha that p turns into a percentage. For 1128 the dark set is used
			// and p = 128*100/255 = 50, which picks icons1[4]. A non-numeric or missing alpha
			// leaves p at 0, which shows the transparent background.
			String info = prefs.getWidgetIdAndBg("widget" + appWidgetId);
			if(!TextUtils.isEmpty(info)){
				String temp = info.substring(0, 1);
				String alpha = "";
				if(info.length() > 1)
					alpha = info.substring(1, info.length());
				int p = 0;
				try{
					p = Integer.valueOf(alpha)*100/255;
				}catch(Exception e){
					
				}
				int[] icons = new int[]{
						R.drawable.widget_alpha_light_0,
						R.drawable.widget_alpha_light_1,
						R.drawable.widget_alpha_light_2,
						R.drawable.widget_alpha_light_3,
						R.drawable.widget_alpha_light_4,
						R.drawable.widget_alpha_light_5,
						R.drawable.widget_alpha_light_6,
						R.drawable.widget_alpha_light_7,
						R.drawable.widget_alpha_light_8,
						R.drawable.widget_alpha_light_9,
				};
				int[] icons1 = new int[]{
						R.drawable.widget_alpha_dark_0,
						R.drawable.widget_alpha_dark_1,
						R.drawable.widget_alpha_dark_2,
						R.drawable.widget_alpha_dark_3,
						R.drawable.widget_alpha_dark_4,
						R.drawable.widget_alpha_dark_5,
						R.drawable.widget_alpha_dark_6,
						R.drawable.widget_alpha_dark_7,
						R.drawable.widget_alpha_dark_8,
						R.drawable.widget_alpha_dark_9,
				};
				// Bands of ten points: 1 to 14 use index 0, 15 to 24 index 1, and so on up to 85
				// to 94 for index 8; any other value, including 95 and up, uses index 9. A
				// selector other than 0 or 1 leaves the background unset.
				if(temp.equals("0")){
					if(p == 0){
						view.setImageViewResource(R.id.calendar_bg, R.drawable.widget_trend_bg_transparent);
					}else if(p > 0 && p < 15){
						view.setImageViewResource(R.id.calendar_bg, icons[0]);
					}else if(14 < p && p < 25){
						view.setImageViewResource(R.id.calendar_bg, icons[1]);
					}
					else if(24 < p && p < 35){
						view.setImageViewResource(R.id.calendar_bg, icons[2]);
					}
					else if(34 < p && p < 45){
						view.setImageViewResource(R.id.calendar_bg, icons[3]);
					}
					else if(44 < p && p < 55){
						view.setImageViewResource(R.id.calendar_bg, icons[4]);
					}
					else if(54 < p && p < 65){
						view.setImageViewResource(R.id.calendar_bg, icons[5]);
					}
					else if(64 < p && p < 75){
						view.setImageViewResource(R.id.calendar_bg, icons[6]);
					}
					else if(74 < p && p < 85){
						view.setImageViewResource(R.id.calendar_bg, icons[7]);
					}
					else if(84 < p && p < 95){
						view.setImageViewResource(R.id.calendar_bg, icons[8]);
					}
					else{
						view.setImageViewResource(R.id.calendar_bg, icons[9]);
					}
				}else if(temp.equals("1")){
					if(p == 0){
						view.setImageViewResource(R.id.calendar_bg, R.drawable.widget_trend_bg_transparent);
					}else if(p > 0 && p < 15){
						view.setImageViewResource(R.id.calendar_bg, icons1[0]);
					}else if(14 < p && p < 25){
						view.setImageViewResource(R.id.calendar_bg, icons1[1]);
					}
					else if(24 < p && p < 35){
						view.setImageViewResource(R.id.calendar_bg, icons1[2]);
					}
					else if(34 < p && p < 45){
						view.setImageViewResource(R.id.calendar_bg, icons1[3]);
					}
					else if(44 < p && p < 55){
						view.setImageViewResource(R.id.calendar_bg, icons1[4]);
					}
					else if(54 < p && p < 65){
						view.setImageViewResource(R.id.calendar_bg, icons1[5]);
					}
					else if(64 < p && p < 75){
						view.setImageViewResource(R.id.calendar_bg, icons1[6]);
					}
					else if(74 < p && p < 85){
						view.setImageViewResource(R.id.calendar_bg, icons1[7]);
					}
					else if(84 < p && p < 95){
						view.setImageViewResource(R.id.calendar_bg, icons1[8]);
					}
					else{
						view.setImageViewResource(R.id.calendar_bg, icons1[9]);
					}
				}
			}else{
				// A widget with no stored value gets the transparent background and the default
				// 00, which later reads as the light set with alpha 0.
				view.setImageViewResource(R.id.calendar_bg, R.drawable.widget_trend_bg_transparent);
				prefs.setWidgetIdAndBg("widget"+appWidgetId,"00");
			}
			
			// AQI level names indexed by getEnvironmentLevel; a level of 6 or more shows an empty
			// AQI text.
			String[] aqis = this.context.getResources().getStringArray(R.array.widget_aqi_levels);
			
			view.setTextViewText(R.id.tv_lunarday, weatherInfo.nongli_month+weatherInfo.nongli_date);
			view.setTextViewText(R.id.today_notice, weatherInfo.notice);
			try {
				// Date, time, AM/PM label and weekday are written only below version 17, the same
				// versions where the minute tick runs with the stock theme.
				if (AppConstants.system_Verson < 17) {
					view.setTextViewText(R.id.tv_date, weatherInfo.month+"月"+weatherInfo.day+"日");
					view.setTextViewText(R.id.tv_time, CommonUtils.intTo2String(weatherInfo.hour) + ":" + CommonUtils.intTo2String(weatherInfo.minute));
					view.setTextViewText(R.id.tv_ampm, (DateFormat.is24HourFormat(ApplicationManager.ctx)) ? "" : timeStage);
					view.setTextViewText(R.id.week, weatherInfo.week);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			view.setTextViewText(R.id.tv_eastern, weatherInfo.shichen);
			
			if (!weatherInfo.city.equals("") && !weatherInfo.cityKey.equals("")) {// 已添加城市
				view.setTextViewText(R.id.city, weatherInfo.city);
				// A weather cache row for this city queried with 1 makes the dingwei view visible;
				// the cursor is closed either way.
				Cursor mCursor = CalendarDataManager.open(context).getOneEcalendarWeatherCache(weatherInfo.cityKey, "1");
				if (mCursor != null && mCursor.moveToNext()) {
					view.setViewVisibility(R.id.dingwei, View.VISIBLE);
				} else {
					view.setViewVisibility(R.id.dingwei, View.GONE);
				}

				if (mCursor != null) {
					mCursor.close();
				}

				view.setViewVisibility(R.id.temp, View.VISIBLE);
				view.setViewVisibility(R.id.aqi, View.VISIBLE);
				view.setViewVisibility(R.id.weather, View.VISIBLE);
				view.setViewVisibility(R.id.tv_wind, View.VISIBLE);
				String aqistring = "";
				int empty = CommonUtils.getEnvironmentLevel(weatherInfo.aqi);
				if (empty < 6)
					aqistring = aqis[empty] + "["+weatherInfo.aqi+"]";
				view.setTextViewText(R.id.aqi, aqistring);
				view.setTextViewText(R.id.weather, weatherInfo.temp+"° "+weatherInfo.weather);
				view.setTextViewText(R.id.tv_wind, weatherInfo.wind);
				
				
				view.setTextViewText(R.id.temp, weatherInfo.templ +"/"+ weatherInfo.temph + "°");
				view.setImageViewResource(R.id.weather_image, weatherInfo.weatherIconId);
			} else {

				// Without a city, the weather views become INVISIBLE rather than GONE, so the
				// layout keeps their space.
				view.setTextViewText(R.id.city, "添加城市");
				view.setViewVisibility(R.id.dingwei, View.GONE);
				view.setViewVisibility(R.id.temp, View.INVISIBLE);
				view.setViewVisibility(R.id.aqi, View.INVISIBLE);
				view.setViewVisibility(R.id.weather, View.INVISIBLE);
				view.setViewVisibility(R.id.tv_wind, View.INVISIBLE);
			}
			
			// Tapping today opens the main activity; the locale area adds startActivityWhenFinish
			// 2, and the AQI area opens the almanac tab with code 100.
			Intent intent = new Intent(context,ECalendar.class);
			intent.putExtra(ECalendar.from_class_name, getClass().getName());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction("widget_weather"+System.currentTimeMillis());
			PendingIntent intent1 = PendingIntent.getActivity(context, 0,intent, 0);
			view.setOnClickPendingIntent(R.id.today, intent1);
			
			Intent intent0 = new Intent(context,ECalendar.class);
			intent0.putExtra(SplashView2.startActivityWhenFinis_str, 2);
			intent0.putExtra(ECalendar.from_class_name, getClass().getName());
			intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent0.setAction("widget_weather1"+System.currentTimeMillis());
			PendingIntent intent2 = PendingIntent.getActivity(context, 0,intent0, 0);
			view.setOnClickPendingIntent(R.id.locale, intent2);
			
			Intent intent9 = new Intent(context,ECalendar.class);
			intent9.putExtra("currentTabPosition", MainActivity.TAB_ALMANAC);
			intent9.setAction("widget_weather2"+System.currentTimeMillis());
			intent9.putExtra(ECalendar.from_class_name, getClass().getName());
			intent9.putExtra(SplashView2.startActivityWhenFinis_str, 100);
			intent9.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent intent3 = PendingIntent.getActivity(context, 0,intent9, 0);
			view.setOnClickPendingIntent(R.id.aqi_calendar, intent3);		
			
			// Stages 1, 2, 3, 4 and 6 fill five shortcut buttons. setStageIcon returns null, so
			// the fallback always runs: the add screen opens with selectType 1, 0, 2 or 3, or
			// opens through the main activity with code 7 when storage permission is missing.
			Intent intent1_1 = setStageIcon(view, R.id.ict_schedule, R.id.iv_schedule, 1);
			if(intent1_1 == null || intent1_1.getComponent() == null || TextUtils.isEmpty(intent1_1.getComponent().getClassName())){
				if(PermissionUtils.checkStoragePermiss(context)){
					intent1_1 = new Intent(context,UGCDataAddActivity.class);
				}else{
					intent1_1 = new Intent(context,ECalendar.class);
					intent1_1.putExtra(SplashView2.startActivityWhenFinis_str, 7);
					intent1_1.putExtra(SplashView2.PAGE_GO_TO, UGCDataAddActivity.class);
				}
				intent1_1.putExtra("selectType", 1);
			}
			intent1_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent1_1.putExtra("widget_value", "note_widget_4");
			intent1_1.setAction("widgte_weather"+System.currentTimeMillis());
			view.setOnClickPendingIntent(R.id.rl_schedule, PendingIntent.getActivity(context, 0,intent1_1, 0));
			
			Intent intent2_1 = setStageIcon(view, R.id.ict_alarm, R.id.iv_alarm, 2);
			if(intent2_1 == null || intent2_1.getComponent() == null || TextUtils.isEmpty(intent2_1.getComponent().getClassName())){
				if(PermissionUtils.checkStoragePermiss(context)){
					intent2_1 = new Intent(context,UGCDataAddActivity.class);
				}else{
					intent2_1 = new Intent(context,ECalendar.class);
					intent2_1.putExtra(SplashView2.startActivityWhenFinis_str, 7);
					intent2_1.putExtra(SplashView2.PAGE_GO_TO, UGCDataAddActivity.class);
				}
				intent2_1.putExtra("selectType", 0);
			}
			intent2_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent2_1.putExtra("widget_value", "schedule_widget_4");
			intent2_1.setAction("widgte_weather2_"+System.currentTimeMillis());
			view.setOnClickPendingIntent(R.id.rl_alarm, PendingIntent.getActivity(context, 0,intent2_1, 0));
			
			Intent intent4_1 = setStageIcon(view, R.id.ict_weather, R.id.iv_weather, 3);
			if(intent4_1 == null || intent4_1.getComponent() == null || TextUtils.isEmpty(intent4_1.getComponent().getClassName())){
				if(PermissionUtils.checkStoragePermiss(context)){
					intent4_1 = new Intent(context,UGCDataAddActivity.class);
				}else{
					intent4_1 = new Intent(context,ECalendar.class);
					intent4_1.putExtra(SplashView2.startActivityWhenFinis_str, 7);
					intent4_1.putExtra(SplashView2.PAGE_GO_TO, UGCDataAddActivity.class);
				}
				intent4_1.putExtra("selectType", 2);
			}
			intent4_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent4_1.setAction("widgte_weather3_"+System.currentTimeMillis());
			intent4_1.putExtra("widget_value", "todo_widget_4");
			view.setOnClickPendingIntent(R.id.rl_weather, PendingIntent.getActivity(context, 0,intent4_1, 0));
			
			Intent intent0_1 = setStageIcon(view, R.id.ict_weather1, R.id.iv_weather1, 4);
			if(intent0_1 == null || intent0_1.getComponent() == null || TextUtils.isEmpty(intent0_1.getComponent().getClassName())){
				if(PermissionUtils.checkStoragePermiss(context)){
					intent0_1 = new Intent(context,UGCDataAddActivity.class);
				}else{
					intent0_1 = new Intent(context,ECalendar.class);
					intent0_1.putExtra(SplashView2.startActivityWhenFinis_str, 7);
					intent0_1.putExtra(SplashView2.PAGE_GO_TO, UGCDataAddActivity.class);
				}
				intent0_1.putExtra("selectType", 3);
			}
			intent0_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent0_1.setAction("widgte_weather4_"+System.currentTimeMillis());
			intent0_1.putExtra("widget_value", "birthday_widget_4");
			view.setOnClickPendingIntent(R.id.rl_weather1, PendingIntent.getActivity(context, 0,intent0_1, 0));
			
			// Stage 6 opens the search screen when permission is granted; without it the same
			// permission route to the add screen is used, with no selectType or widget_value.
			Intent intent5_1 = setStageIcon(view, R.id.ict_weather3, R.id.iv_weather3, 6);
			if(intent5_1 == null || intent5_1.getComponent() == null || TextUtils.isEmpty(intent5_1.getComponent().getClassName())){
				if(PermissionUtils.checkStoragePermiss(context)){
					intent5_1 = new Intent(context,SearchAllDataActivityNew.class);
				}else{
					intent5_1 = new Intent(context,ECalendar.class);
					intent5_1.putExtra(SplashView2.startActivityWhenFinis_str, 7);
					intent5_1.putExtra(SplashView2.PAGE_GO_TO, UGCDataAddActivity.class);
				}
			}
			intent5_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			view.setOnClickPendingIntent(R.id.rl_weather3, PendingIntent.getActivity(context, 0,intent5_1, 0));
			// Each widget is updated by its own id, and failures are ignored.
			try {
				manager.updateAppWidget(appWidgetId, view);
			} catch (Exception e) {

			}
		}
    }
}
