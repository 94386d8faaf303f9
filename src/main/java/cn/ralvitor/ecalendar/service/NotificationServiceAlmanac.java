/*
 * Shows an ongoing almanac notification with id -90600, built from today's lunar date and the
 * day's favorable and unfavorable lists. It also fetches a fortune score for the user's stored
 * birth details on a background thread. onStartCommand either cancels the notification and stops,
 * or shows it at once and starts AlmanacTask. requestFortune and handleAlmanacData both store
 * their result in almanacResult, fall back to the cache when the status is not 1000, and signal
 * AlmanacHandler. showNotification shows the score only when almanacResult carries data.
 */
package cn.ralvitor.ecalendar.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.SplashView2;
import cn.ralvitor.ecalendar.bean.ApiResponse;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.data.AlmanacState;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.AlmanacDatabase;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.push.NotificationHelper;
import cn.ralvitor.ecalendar.tools.almanac.UserProfile;

import java.util.Calendar;
import java.util.Hashtable;

public class NotificationServiceAlmanac extends Service {
	// 用户生辰信息
	private UserProfile birthInfo = new UserProfile();
	// 生日年月日
	private int birthYear, birthMonth, birthDay;
	// 用户是否设置完生辰信息
	boolean hasBirthInfo;
	// 请求返回结构
	ApiResponse almanacResult;

	/**
	 * Message codes for AlmanacHandler. OK is sent after a live or cached result is stored, and
	 * ERROR is sent when requestFortune throws.
	 */
	private final int MSG_FETCH_OK = 100;
	private final int MSG_FETCH_EMPTY = 101;
	private final int MSG_FETCH_ERROR = 102;

	Handler handler = new AlmanacHandler(this);

	public NotificationServiceAlmanac() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * If the almanac status bar is off, the notification is removed and the service stops. If it is on, the
	 * notification is shown right away from local data, then the fetch starts in the background.
	 * Any exception is printed and the default start result is still returned.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			if (!LocalSettings.getInstance(NotificationServiceAlmanac.this).isAlmanacStatusBarVisible()) {
				cancelNotification(-90600);
			} else {
				showNotification();
				// 异步请求数据
				fetchAlmanacData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 加载用户生辰信息
	 */
	final void loadBirthInfo() {
		try {
			String feedInfo = CalendarPrefs.getInstance(this).getHuangLiFeedInfoNew();
			if (TextUtils.isEmpty(feedInfo)) {
				hasBirthInfo = false;
				return;
			}
			birthInfo.fromJson(feedInfo);
			// Birth info counts as incomplete when name or birthDate is empty, or when sex or
			// normal is -1.
			if (TextUtils.isEmpty(birthInfo.name) || birthInfo.sex == -1 || birthInfo.normal == -1 || TextUtils.isEmpty(birthInfo.birthDate)) {
				hasBirthInfo = false;
				return;
			}
			int[] birthDate = CommonUtils.getYearMonthDateFromString(birthInfo.birthDate);
			// If getYearMonthDateFromString returns null, the year, month and day keep their earlier values while
			// hasBirthInfo still becomes true.
			if (birthDate != null) {
				birthYear = birthDate[0];
				birthMonth = birthDate[1];
				birthDay = birthDate[2];
			}
			hasBirthInfo = true;
		} catch (Exception e) {
			// An exception leaves hasBirthInfo at its earlier value.
			e.printStackTrace();
		}
	}

	// 异步请求数据
	private void fetchAlmanacData() {
		AlmanacState lifeState = new AlmanacState(this);
		// The fetch runs on a new thread, and its result comes back only through handler messages.
		new Thread(new AlmanacTask(this, lifeState)).start();
	}

	/**
	 * Static entry point that lets other classes in the package call the private requestFortune.
	 */
	static void access$4500(NotificationServiceAlmanac almanac, AlmanacState lifeState) {
		almanac.requestFortune(lifeState);
	}

	public void cancelNotification(int d) {
		NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mgr.cancel(d);
		stopSelf();
	}

	public void showNotification() {
		int color = CommonUtils.getNotifycationTextColor(LocalSettings.getInstance(ApplicationManager.appContext).getStatusBarAlmanacColor());
		NotificationCompat.Builder builder = NotificationHelper.newDefaultNotifyBuilder(this, "channel_notice_bar_huang_li").setSmallIcon(R.drawable.icon_notification_huangli).setContentTitle("中华万年历").setContentText("中华万年历黄历通知栏");
		builder.setOngoing(true);
		builder.setVisibility(Notification.VISIBILITY_PUBLIC);
		builder.setPriority(Notification.PRIORITY_LOW);//低优先级
		builder.setGroup("cn.ralvitor.ecalendar.life Almanac notification");
		Intent appIntent = new Intent(this, ECalendar.class);
		appIntent.putExtra(SplashView2.startActivityWhenFinis_str, 12);
		appIntent.putExtra(ECalendar.from_class_name, NotificationServiceAlmanac.class.getName());
		// A timestamp action keeps this Intent from being equal to the ones built on earlier
		// calls.
		appIntent.setAction(System.currentTimeMillis() + "");
		PendingIntent pt_appIntent = PendingIntent.getActivity(this, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pt_appIntent);
		// 通知栏自定义布局
		RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_almanac_notification);

		// The same RemoteViews is used for both the collapsed and the expanded layout, so every
		// later text and color change applies to both.
		builder.setContent(remoteViews);
		builder.setCustomBigContentView(remoteViews);
		// A color of -100 keeps the layout's default text colors.
		if (color != -100) {
			remoteViews.setTextColor(R.id.tv_nongli_2, color);
			remoteViews.setTextColor(R.id.text, color);
			remoteViews.setTextColor(R.id.today, color);
			remoteViews.setTextColor(R.id.tx_yi, color);
			remoteViews.setTextColor(R.id.tx_ji, color);
		}
		CnNongLiManager nongliManager = new CnNongLiManager();
		Calendar today = Calendar.getInstance();
		// The lunar array is read by index. Entries 1 and 2 are the 1-based lunar month and day
		// used to index the name arrays. Entries 3 to 5 go to cyclicalm for the year, month and
		// day. An entry 6 equal to 1 adds the leap prefix.
		long[] lunar = nongliManager.calGongliToNongli(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
		StringBuffer nongliText = new StringBuffer();
		nongliText.append(nongliManager.cyclicalm((int) lunar[3]) + getString(R.string.str_year)).append("  ").append(nongliManager.cyclicalm((int) lunar[4]) + getString(R.string.str_month)).append("  ").append(nongliManager.cyclicalm((int) lunar[5]) + getString(R.string.str_day));
		StringBuilder nonliDate = new StringBuilder();
		nonliDate.append(lunar[6] == 1 ? getString(R.string.run) : "");
		nonliDate.append(CnNongLiManager.lunarMonth[(int) lunar[1] - 1]).append(CnNongLiManager.lunarDate[(int) lunar[2] - 1]);

		remoteViews.setTextViewText(R.id.tv_nongli, nonliDate.toString());
		remoteViews.setTextViewText(R.id.tv_nongli_2, nongliText.toString());

		// The lists are looked up by the lunar[4] and lunar[5] values. A result that does not have
		// exactly two elements, or a blank element, shows the zanwu string instead.
		String[] yijis = AlmanacDatabase.getInstance(this).searchAlmanacJustYiJi((int) lunar[4], (int) lunar[5]);
		String yiStr;
		String jiStr;
		if (yijis.length == 2) {
			yiStr = yijis[0].trim().equals("") ? getString(R.string.zanwu) : yijis[0];
			jiStr = yijis[1].trim().equals("") ? getString(R.string.zanwu) : yijis[1];
		} else {
			yiStr = getString(R.string.zanwu);
			jiStr = getString(R.string.zanwu);
		}
		remoteViews.setTextViewText(R.id.tx_yi, yiStr);
		remoteViews.setTextViewText(R.id.tx_ji, jiStr);

		// Until a fetch has stored a result with data, the no-data layout is shown.
		if (almanacResult != null && almanacResult.data != null) {
			remoteViews.setViewVisibility(R.id.ll_no_data, View.GONE);
			remoteViews.setViewVisibility(R.id.ll_data, View.VISIBLE);
			remoteViews.setTextViewText(R.id.tv_score, almanacResult.data.score + "");
		} else {
			remoteViews.setViewVisibility(R.id.ll_no_data, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.ll_data, View.GONE);
		}

		Intent yesterdayintent = new Intent(NotificationServiceAlmanac.this, ECalendar.class);
		yesterdayintent.setAction(System.currentTimeMillis() + "");
		yesterdayintent.putExtra("tabId", 1);
		yesterdayintent.putExtra(SplashView2.startActivityWhenFinis_str, 12);
		yesterdayintent.putExtra(ECalendar.from_class_name, NotificationServiceAlmanac.class.getName());
		PendingIntent yesterdayPendingIntent = PendingIntent.getActivity(NotificationServiceAlmanac.this, 0, yesterdayintent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.fl_layout, yesterdayPendingIntent);

		// This is the same id that onStartCommand cancels, so each call replaces the earlier
		// notification.
		NotificationHelper.notify(NotificationServiceAlmanac.this, -90600, builder.build());
	}

	/**
	 * 请求获取运势
	 */
	private void requestFortune(AlmanacState lifeState) {
		try {
			Hashtable<String, String> paramMap = new Hashtable<>();
			paramMap.put("name", birthInfo.name);
			paramMap.put("gender", "" + birthInfo.sex);
			// When normal is 1 the stored date is sent unchanged. Otherwise the parsed lunar birth
			// year, month and day are converted to a solar date, and its year, month and day parts
			// are joined into one string.
			if (birthInfo.normal == 1) {// 阳历生日
				paramMap.put("birthDate", birthInfo.birthDate);
			} else {
				CnNongLiManager manager = new CnNongLiManager();
				long[] tempLunar = manager.nongliToGongli(birthYear, birthMonth, birthDay, false);
				paramMap.put("birthDate", tempLunar[0] + CommonUtils.intTo2String((int) tempLunar[1]) + CommonUtils.intTo2String((int) tempLunar[2]));
			}
			// An empty birth time, or "-1", is sent as "0000".
			if (TextUtils.isEmpty(birthInfo.birthTime) || TextUtils.equals(birthInfo.birthTime, "-1")) {
				paramMap.put("birthTime", "0000");
			} else {
				paramMap.put("birthTime", birthInfo.birthTime);
			}
			// 获取数据
			this.almanacResult = lifeState.fetch(paramMap);
			// Only status 1000 counts as success. On failure the cache is loaded, and if the cache
			// is also null no message is sent.
			if (this.almanacResult == null || this.almanacResult.status != 1000) {
				// 获取失败时改用备用数据
				this.almanacResult = lifeState.loadCache(false);
				if (this.almanacResult != null) {
					handler.sendEmptyMessage(MSG_FETCH_OK);
				}
			} else {
				handler.sendEmptyMessage(MSG_FETCH_OK);
			}
		} catch (Exception e) {
			// Any exception, including one from the lunar conversion or the fetch, sends
			// MSG_FETCH_ERROR.
			handler.sendEmptyMessage(MSG_FETCH_ERROR);
			e.printStackTrace();
		}
	}

	/**
	 * 订阅返回的运势：只有status 1000算成功，否则同requestFortune改用缓存
	 */
	void handleAlmanacData(String name, String gender, String birthDate, String birthTime, String calendarType, ApiResponse data) {
		this.almanacResult = data;
		if (this.almanacResult == null || this.almanacResult.status != 1000) {
			// The cache is read through a new AlmanacState created for this service.
			this.almanacResult = new AlmanacState(this).loadCache(false);
			if (this.almanacResult != null) {
				handler.sendEmptyMessage(MSG_FETCH_OK);
			}
		} else {
			handler.sendEmptyMessage(MSG_FETCH_OK);
		}
	}
}
