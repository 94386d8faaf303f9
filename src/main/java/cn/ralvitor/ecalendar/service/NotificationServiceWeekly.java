/*
 * Each time the service starts, it posts or removes a weekly status-bar notification with id
 * -90300, depending on a setting. When the notification is shown, sendWeeklyNotification asks
 * ApplicationManager to load today's data in the background. It passes a WeeklyNoticeBuilder
 * holding the day of month and the week-day names, along with this service's handler, and the
 * service stops itself right after making the request. getSmallIcon maps a day of month to one of
 * 31 numbered icons.
 */
package cn.ralvitor.ecalendar.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.life.R;

import java.util.Calendar;

public class NotificationServiceWeekly extends Service {

	private Handler handler = new WeeklyNoticeHandler(this);

	final int getSmallIcon(int day) {
		int[] icons = new int[] { R.drawable.notif_small_icon_1, R.drawable.notif_small_icon_2, R.drawable.notif_small_icon_3, R.drawable.notif_small_icon_4, R.drawable.notif_small_icon_5, R.drawable.notif_small_icon_6, R.drawable.notif_small_icon_7, R.drawable.notif_small_icon_8, R.drawable.notif_small_icon_9, R.drawable.notif_small_icon_10, R.drawable.notif_small_icon_11, R.drawable.notif_small_icon_12, R.drawable.notif_small_icon_13, R.drawable.notif_small_icon_14, R.drawable.notif_small_icon_15, R.drawable.notif_small_icon_16, R.drawable.notif_small_icon_17, R.drawable.notif_small_icon_18, R.drawable.notif_small_icon_19, R.drawable.notif_small_icon_20, R.drawable.notif_small_icon_21, R.drawable.notif_small_icon_22, R.drawable.notif_small_icon_23, R.drawable.notif_small_icon_24, R.drawable.notif_small_icon_25, R.drawable.notif_small_icon_26, R.drawable.notif_small_icon_27, R.drawable.notif_small_icon_28, R.drawable.notif_small_icon_29, R.drawable.notif_small_icon_30, R.drawable.notif_small_icon_31 };
		// day is 1-based: day 1 gives the first icon, day 31 the last, and any day above 31 is
		// clamped to the last.
		if (day > icons.length)
			return icons[icons.length - 1];
		else
			return icons[day - 1];
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// When isWeeklyStatusBarVisible is false, notification -90300 is removed. Either path ends with
		// stopSelf.
		if (!LocalSettings.getInstance(this).isWeeklyStatusBarVisible()) {
			cancelNotification(-90300);
		} else {
			sendWeeklyNotification();
			stopSelf();
		}
	}

	public void sendWeeklyNotification() {
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, so 1 is added; day is the 1-based day of month.
		int month = today.get(Calendar.MONTH) + 1;
		int day = today.get(Calendar.DATE);
		String[] weekStrs = getResources().getStringArray(R.array.week);
		ApplicationManager.getInstance().loadDayInBackground(getApplicationContext(), year, month, day, new WeeklyNoticeBuilder(this, day, weekStrs), handler);
	}

	public void cancelNotification(int d) {
		NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The service stops after the notification is removed, so onStart needs no further
		// stopSelf on that path.
		mgr.cancel(d);
		stopSelf();
	}

}
