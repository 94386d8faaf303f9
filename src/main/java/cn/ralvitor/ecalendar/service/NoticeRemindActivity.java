/*
 * Shows a full-screen reminder over the lock screen when a notice fires. onCreate loads the item
 * named by the "festvial_id" extra and tells other instances showing the same id to close. Unless
 * it was opened from its own status-bar notification, it also broadcasts a request for the next
 * notice and posts that notification. initViews registers a receiver for stop and close
 * broadcasts, starts RingService and fills in the date and title, and an ad view is attached once.
 * The three buttons dismiss and record today as handled, snooze, or simply dismiss, and the back
 * key is swallowed.
 */
package cn.ralvitor.ecalendar.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.FestivalData;
import cn.ralvitor.ecalendar.common.ScheduleHelper;
import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.AdImageManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.NoticeManager;
import cn.ralvitor.ecalendar.manager.SystemFestivalManager;
import cn.ralvitor.ecalendar.model.ScheduleItem;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.refactoring.bean.BirthdayItem;
import cn.ralvitor.ecalendar.refactoring.bean.ColoredScheduleItem;
import cn.psea.sdk.PeacockManager;

import java.util.Calendar;
import cn.ralvitor.ecalendar.common.MLog;

public class NoticeRemindActivity extends EFragmentActivity implements
		View.OnClickListener {

	private TextView dateText, timeText, titleText, snoozeText, closeText;
	private LinearLayout contentLayout, snoozeLayout, knowLayout, bottomLayout;
	private FrameLayout adContainer,topArea;
	private ETNetworkImageView adView;

	/**
	 * This is true when the activity was reopened from the notification it posted. In that case it
	 * does not post the notification or request the next notice again.
	 */
	private boolean fromNotification = false;

	private ScheduleItem festival;
	private ImageView timeImage, timeImage2;
	private NoticeReceiver receiver;
	private AdImageManager adManager;
	PeacockManager peacockManager;
	/**
	 * Guards showAdView so the ad view is added to the container at most once.
	 */
	private boolean adAttached;
	AnimationDrawable leftAnimation = null, rightAnimation = null;

	/**
	 * Delay in milliseconds before delayedRunnable runs after each resume.
	 */
	private final int resumeDelay = 100;

	/**
	 * Negative ids refer to built-in festivals, looked up for the current year. Other ids are rows
	 * of the local table, read by fixed column index. If the cursor returns several rows, only the
	 * last one is kept. The result is null when nothing matches.
	 */
	private ScheduleItem getFestival(int id) {
		ScheduleItem noti = null;
		if (id < 0) {
			CommonUtils.getTodayDate();
			new FestivalData();
			noti = SystemFestivalManager.getFestivalById(getApplicationContext(), id, Calendar.getInstance()
					.get(Calendar.YEAR));
		} else {
			CalendarDataManager etDatabaseHelper = CalendarDataManager.open(NoticeRemindActivity.this);
			Cursor c = etDatabaseHelper.getOneDataFromEcalendarTableData(id);
			if (c != null && c.moveToFirst()) {
				do {
					int tag = c.getInt(5);
					int festivalId = c.getInt(28);
					// updateTexts later casts the item by tag and festival type, so it relies on
					// the concrete item built here.
					noti = ScheduleHelper.createItem(tag, festivalId);
					noti.id = c.getInt(0);
					noti.festivalType = festivalId;
					noti.tag = tag;
					noti.title = c.getString(6);
					noti.note = c.getString(7);

					noti.isSolar = c.getInt(11);
					noti.year = c.getInt(12);
					noti.month = c.getInt(13);
					noti.date = c.getInt(14);

					noti.hour = c.getInt(15);
					noti.minute = c.getInt(16);

					noti.cycleType = c.getInt(23);
					noti.cycleWeek = c.getInt(24);

				} while (c.moveToNext());
			}
			if (c != null) {
				c.close();
			}
		}
		return noti;
	}

	/**
	 * 显示状态栏
	 */
	private void showNotification(ScheduleItem festival, Context context) {
		// The extra marks the launch as coming from the notification, so the reopened activity
		// skips re-notifying. The item id is also the PendingIntent request code, which keeps one
		// pending intent per reminder.
		Intent intent = new Intent(context, NoticeRemindActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("festvial_id", festival.id);
		intent.putExtras(bundle);
		intent.putExtra("isFromNotifycation", true);
		PendingIntent pIntent = PendingIntent.getActivity(context,
				festival.id, intent, 0);
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, festival.noticeHour);
		cal.set(Calendar.MINUTE, festival.noticeMinute);
		String notityTitle = "";
		// Tag 8 items take their title from the note; others use the title. Either falls back to
		// the category name when empty.
		if (festival.tag == 8) {
			if (TextUtils.isEmpty(festival.note)) {
				notityTitle = CommonUtils.getNoticeCatName(this, festival.festivalType);

			} else {
				notityTitle = festival.note;
			}
		} else {
			if (TextUtils.isEmpty(festival.title)) {
				notityTitle = CommonUtils.getNoticeCatName(this, festival.festivalType);
			} else {
				notityTitle = festival.title;
			}
		}

		Notification n = new Notification(R.drawable.icon, notityTitle,
				System.currentTimeMillis() - (System.currentTimeMillis() % 1000));
		n.setLatestEventInfo(context, notityTitle,
				context.getString(R.string.notice_notify_text), pIntent);
		n.flags |= Notification.FLAG_AUTO_CANCEL
				| Notification.FLAG_SHOW_LIGHTS;
		n.defaults |= Notification.DEFAULT_LIGHTS;
		// The notification id equals the item id, which is what cancelNotification uses when the
		// reminder is dismissed.
		NotificationHelper.getInstance().getNotificationManager(context).notify(festival.id, n);
	}

	private void stopRing(String why) {
		stopService(new Intent(NoticeRemindActivity.this, RingService.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		win.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
		setContentView(R.layout.activty_noticeremind);
		fromNotification = getIntent().getBooleanExtra("isFromNotifycation",
				false);
		// A launch by the alarm, not by the notification, asks the scheduler to arm the next
		// notice.
		if (!fromNotification) {
			Intent intent = new Intent(
					"cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_GetNextNotice");
			sendBroadcast(intent);
		}
		Bundle bundle = getIntent().getExtras();
		festival = getFestival(bundle.getInt("festvial_id"));
		if (bundle != null) {
			try {
				// This activity's own receiver is not registered yet, so only other instances
				// showing the same id close themselves. A null festival makes festival.id throw
				// here; the catch absorbs it, and the null check below then finishes the activity.
				Intent stopNotice = new Intent("Action_closeCurrentActivity");
				stopNotice.putExtra("noticeId", festival.id);
				sendBroadcast(stopNotice);
				if (!fromNotification) {
					showNotification(festival, getApplicationContext());
				}
			} catch (NullPointerException e) {
			}
		}
		if (festival == null) {
			finish();
			return;
		}

		initViews();
		
		peacockManager = PeacockManager.getInstance(getApplicationContext(),
				AppConstants.exitPageDir);
		showAdView();
		
		// Types 999 and 998 count as system reminders; all others count as user-created.
		// showAdView uses the same split.
		if (festival.festivalType == 999 || festival.festivalType == 998) {
			StatisticsUtils.onEvent(ApplicationManager.applicationContext, "start_via_sys_reminder");
		} else {
			StatisticsUtils.onEvent(ApplicationManager.applicationContext,"start_via_ugc_reminder");
		}

	}

	Handler handler = new NoticeAdHandler(this);

	private void initViews() {
		receiver = new NoticeReceiver();
		IntentFilter noticeStopIntentfilter = new IntentFilter(
				"Action_stopNoticeMusic");
		IntentFilter closeStopNoticeActivityFilter = new IntentFilter(
				"Action_closeCurrentActivity");
		// Both actions share one receiver instance, and onDestroy unregisters it once.
		registerReceiver(receiver, noticeStopIntentfilter);
		registerReceiver(receiver, closeStopNoticeActivityFilter);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		
		setThemeAttr(contentLayout);
		
		snoozeLayout = (LinearLayout) findViewById(R.id.ll_snooze);
		knowLayout = (LinearLayout) findViewById(R.id.ll_ikonw);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		timeImage = (ImageView) findViewById(R.id.iv_time);
		timeImage2 = (ImageView) findViewById(R.id.iv_time_2);
		contentLayout.setOnClickListener(this);
		
		adContainer = (FrameLayout) findViewById(R.id.fl_ad);
		topArea = (FrameLayout) findViewById(R.id.fl_topArea);
		// The ad container and top area are sized as squares with the screen's width on each side.
		FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(),getWindowManager().getDefaultDisplay().getWidth());
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(),getWindowManager().getDefaultDisplay().getWidth());
		
		adContainer.setLayoutParams(lp1);
		topArea.setLayoutParams(lp2);
			
		adView = (ETNetworkImageView) findViewById(R.id.iv_ad);
		timeText = (TextView) findViewById(R.id.tv_time);
		dateText = (TextView) findViewById(R.id.tv_date);
		titleText = (TextView) findViewById(R.id.tv_title);
		snoozeText = (TextView) findViewById(R.id.tv_snooze);
		closeText = (TextView) findViewById(R.id.tv_close);
		snoozeLayout.setOnClickListener(this);
		knowLayout.setOnClickListener(this);
		adView.setOnClickListener(this);
		leftAnimation = (AnimationDrawable) timeImage.getBackground();
		rightAnimation = (AnimationDrawable) timeImage2.getBackground();
		loadAd();

		Intent intent = new Intent(NoticeRemindActivity.this,
				RingService.class);
		intent.putExtra("isNotice", true);
		// Starts the alarm sound. Every dismiss path calls stopRing, which stops this service.
		startService(intent);
		contentLayout.setBackgroundColor(ApplicationManager.applicationContext.getResources().getColor(R.color.black));
		bottomLayout.setBackgroundColor(ApplicationManager.applicationContext.getResources().getColor(R.color.black));
	}

	private void loadAd() {
		if (adManager == null) {
			adManager = AdImageManager.getInstance(getApplicationContext());
		}
		adManager.loadImage(adView, 4);
		updateTexts();
	}

	private void updateTexts() {

		int[] times = CommonUtils.getTodayDate();

		// The date line follows the item's calendar: Gregorian for solar items, otherwise today
		// converted to the lunar date.
		if (festival.isSolar == 1) {
			dateText.setText(CommonUtils.formatDate(times[0], times[1], times[2], 1));
		} else {
			CnNongLiManager mCnLunarManager = new CnNongLiManager();
			long[] cnNong = mCnLunarManager.calGongliToNongli(times[0],
					times[1], times[2]);
			dateText.setText(CommonUtils.formatDate((int) cnNong[0],
					(int) cnNong[1], (int) cnNong[2], 0));
		}
		timeText.setText(CommonUtils.formatTime(times[3],
				times[4]));
		if (festival.festivalType == 1003
				|| festival.festivalType == 1004) {
			StringBuilder text = new StringBuilder();
			text.append(festival.title);
			Calendar today = Calendar.getInstance();
			int y = today.get(Calendar.YEAR);
			int m = today.get(Calendar.MONTH) + 1;
			int d = today.get(Calendar.DAY_OF_MONTH);
			CnNongLiManager mCnLunarManager = new CnNongLiManager();
			long[] cnNong = mCnLunarManager.calGongliToNongli(y, m, d);
			int ny = (int) cnNong[0];
			int nm = (int) cnNong[1];
			int nd = (int) cnNong[2];
			int isLeap = (int) cnNong[6];

			int[] ncd = null;
			// The comparison uses today in the item's own calendar. Lunar items pass the converted
			// date along with the leap-month flag taken from cnNong[6].
			if (festival.isSolar == 1) {
				ncd = NoticeTimeCalculator.jianGeDays(true, y, m, d, false, festival.year, festival.month,
						festival.date, festival.cycleType, festival.cycleWeek);
			} else {
				ncd = NoticeTimeCalculator.jianGeDays(false, ny, nm, nd, isLeap == 1, festival.year,
						festival.month, festival.date, festival.cycleType, festival.cycleWeek);
			}

			// A stored year of 0 means no year is known, so no count is appended.
			if (festival.festivalType == 1003
					&& festival.year != 0) {
				BirthdayItem birthday = (BirthdayItem) festival;
				text.append(" " + (ncd[1] - festival.year));
				text.append(getString(R.string.festival_zhousui));
				text.append(" ");
				text.append(getString(R.string.shu) + birthday.getZodiacSign(NoticeRemindActivity.this));
				text.append(" [" + birthday.getBirthdayInfo(NoticeRemindActivity.this) + "]");
			} else if (festival.festivalType == 1004
					&& festival.year != 0) {
				text.append("  " + (ncd[1] - festival.year));
				text.append(getString(R.string.festival_zhouyear));
			}
			titleText.setText(text.toString());
		} else {
			int fesIndex = festival.festivalType;
			String fesStr = "";
			if (festival.tag == 8) {
				ColoredScheduleItem coloeItem = (ColoredScheduleItem) festival;
				// The item's data is parsed first so that its title and note are available to
				// read.
				coloeItem.parseData();
				if (TextUtils.isEmpty(coloeItem.title)) {
					fesStr = coloeItem.note;
				}else {
					fesStr = coloeItem.title;
				}
				titleText.setText(fesStr);
			} else {
				fesStr = festival.title;
				if (TextUtils.isEmpty(fesStr)) {
					fesStr = CommonUtils
							.getNoticeCatName(NoticeRemindActivity.this,
									fesIndex);
				}
				// The fallback title is written back into the item, so updateNotice stores it if
				// the user dismisses through the content area.
				festival.title = fesStr;
				titleText.setText(festival.title);
			}
		}
	}

	private void showAdView() {
		if (adAttached) {
			return;
		} else {
			boolean isSys = (festival.festivalType == 999 || festival.festivalType == 998) ? true : false;
			
			Calendar calendar = Calendar.getInstance();
			
			// The ad callback may use the handler passed here. A null view leaves the container
			// empty, but adAttached is still set.
			View view = peacockManager.getAlarmADView(handler, new NoticeAdCallback(this),
					isSys ? "sys" : "ugc", calendar.getTimeInMillis(), true);
			MLog.d("加入广告view："+view);
			if(view!=null){
				adContainer.addView(view,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
			}
			adAttached = true;
		}
	}

	@Override
	public boolean isUseGestureView() {
		return false;
	}
	
	@Override
	protected boolean isLockScreenActivity() {
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so the reminder can only be closed through its buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		// Both frame animations come from the image backgrounds set up in initViews.
		leftAnimation.stop();
		rightAnimation.stop();
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This dismisses the reminder and stamps today as its handled date, with the month made
		// 1-based. The change is then saved through NoticeManager. The stop broadcast also reaches
		// any other instance's receiver.
		case R.id.ll_content:
			NotificationHelper.getInstance().cancelNotification(getApplicationContext(),
					festival.id);
			stopRing("关闭提醒导致铃声关闭");
			sendBroadcast(new Intent("Action_stopNoticeMusic"));
			Calendar calendar = Calendar.getInstance();
			festival.handledYear = calendar.get(Calendar.YEAR);
			festival.handledMonth = calendar.get(Calendar.MONTH) + 1;
			festival.handledDay = calendar.get(Calendar.DAY_OF_MONTH);
			NoticeManager ncManager=new NoticeManager(NoticeRemindActivity.this);
			ncManager.updateNotice(festival);
			
			this.finish();
			break;
		case R.id.ll_snooze: {
			stopRing("延迟5分钟导致铃声关闭");
			AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(
					"cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_ShowNotice");
			intent.putExtra("festvial", festival.serialize());
			intent.putExtra("id", festival.id);
			// FLAG_CANCEL_CURRENT with the item id as request code replaces any snooze alarm
			// already pending for this reminder.
			PendingIntent pi = PendingIntent.getBroadcast(this,
					festival.id, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			Calendar cal = Calendar.getInstance();
			// Seconds are zeroed before adding 10 minutes. For example, 08:03:41 becomes 08:03:00
			// and then 08:13:00.
			cal.set(Calendar.SECOND, 0);
			cal.add(Calendar.MINUTE, 10);
			am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
					pi);
			// The snooze time is recorded as the item's next notice time, and the toast shows the
			// same time.
			NotificationHelper.getInstance().saveNextNoticeTime(cal.getTimeInMillis(),
					festival, getApplicationContext(), false);

			CommonUtils.Toast(
					ApplicationManager.applicationContext, ApplicationManager.applicationContext.getString(R.string.next_noticetime_is)
							+ CommonUtils.getYearMonthDateString(ApplicationManager.applicationContext,
									cal.get(Calendar.YEAR),
									cal.get(Calendar.MONTH) + 1,
									cal.get(Calendar.DAY_OF_MONTH), true) + CommonUtils.formatTime(
							cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)));
			this.finish();
			break;
		}
		// This only silences and closes. Unlike the content tap, it records no handled date.
		case R.id.ll_ikonw:
			NotificationHelper.getInstance().cancelNotification(getApplicationContext(),
					festival.id);
			stopRing("关闭提醒导致铃声关闭");
			sendBroadcast(new Intent("Action_stopNoticeMusic"));
			this.finish();
			break;
		case R.id.iv_ad:
			AdImageManager.getInstance(
					NoticeRemindActivity.this).onAdClick(peacockManager);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver stays null when onCreate finishes before initViews, so unregistering is
		// skipped in that case.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	class NoticeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("Action_stopNoticeMusic".equals(intent.getAction())) {
				stopRing("接收到广播造成.");
			} else if ("Action_closeCurrentActivity".equals(intent.getAction())) {
				// A missing extra yields -1, which matches no loaded item.
				int id = intent.getIntExtra("noticeId", -1);
				if (festival.id == id) {
					finish();
				}
			}
		}
	}
	
	Runnable delayedRunnable = new NoticeAdRunnable(this);
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setWindowShowWhenLocked();
		// Each resume reapplies the lock-screen window setting and then runs delayedRunnable on
		// the ad handler after resumeDelay.
		handler.postDelayed(delayedRunnable, resumeDelay);
	}

}
