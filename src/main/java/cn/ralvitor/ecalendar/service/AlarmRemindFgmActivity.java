/*
 * Full-screen alarm reminder that can show over the lock screen. onCreate loads the AlarmBean by
 * id, tells other instances showing the same alarm to finish, and builds the view for the alarm's
 * sleep type. It also arms auto-snooze for recent alarms, registers a receiver and starts
 * RingService unless the screen was opened from the notification bar. AlarmHandler is the timing
 * hub: it runs the snooze countdown, performs snoozes and triggers the automatic snooze. Snoozing
 * moves remindTime and saves it, and closing removes the scheduled alarm, clears its stored data
 * and broadcasts a close. The flags snoozed, dismissed, autoSnoozed, restored and pending
 * coordinate the handler, the back key and the resume runnable.
 */
package cn.ralvitor.ecalendar.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.model.ScheduleItem;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.AdImageManager;
import cn.ralvitor.ecalendar.manager.AlarmProvider;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.refactoring.bean.AlarmBean;
import cn.psea.sdk.PeacockManager;

import java.util.Calendar;
import java.util.Date;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.MLog;

public class AlarmRemindFgmActivity extends EFragmentActivity implements View.OnClickListener {
	private long remindTimeMills = 0;
	/**
	 * -1 means no id was supplied by the intent or saved state.
	 */
	private int alarmId = -1;

	private AlarmBean alarm = null;

	@Override
	public boolean isUseGestureView() {
		return false;
	}

	@Override
	protected boolean isLockScreenActivity() {
		return true;
	}

	/**
	 * While both snoozed and dismissed are false, the back key is swallowed; dismissed also stops
	 * the countdown.
	 */
	private boolean snoozed = false;
	private boolean dismissed = false;

	AlarmHandler handler = new AlarmHandler();

	/**
	 * Message codes: 0 is a countdown tick, 1 performs a snooze, 10 is the automatic snooze, 11
	 * reschedules remindTime for an auto snooze, and 538182183 with arg1 0 hands peacockManager to
	 * AdImageManager.
	 */
	class AlarmHandler extends Handler {
		public void scheduleTick(long delay) {
			// Earlier ticks are removed first, so repeated calls keep a single pending tick
			// instead of speeding up the countdown.
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delay);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Whole seconds remaining until remindTime; for example, 125 400 ms left gives
				// delta 125, split into minutes 2 and seconds 5.
				long delta = (alarm.remindTime - System.currentTimeMillis()) / 1000;
				long minutes = delta / 60;
				long seconds = delta % 60;
				if (!dismissed && !isFinishing()) {
					// Integer division truncates toward zero, so any delta of 0 or less makes both
					// parts at most 0; for example, -30 gives minutes 0 and seconds -30, and the
					// activity then finishes.
					if (minutes <= 0 && seconds <= 0) {
						snoozeLayout.setVisibility(View.VISIBLE);
						snoozed = false;
						autoSnoozed = false;
						finish();
					} else {
						timeText.setText(CommonUtils.intTo2String((int) minutes) + ":" + CommonUtils.intTo2String((int) seconds));
						// The tick re-posts itself each second until remindTime passes, the alarm
						// is dismissed or the activity is finishing.
						scheduleTick(1000);
					}
				}
				break;
			case 1:
				snooze();
				break;
			case 10:// 自动小睡
				MLog.d("自动小睡");
				// Marking the snooze as automatic keeps close() from stopping the ring service and
				// keeps removeShakeView from showing the snooze button; the snooze itself runs
				// through message 1 a second later.
				autoSnoozed = true;
				snoozed = true;
				snoozeLayout.setVisibility(View.GONE);
				removeShakeView();
				sendEmptyMessageDelayed(1, 1000);
				break;
			case 538182183:
				if (msg.arg1 == 0) {
					AdImageManager.getInstance(AlarmRemindFgmActivity.this).setPeacockManager(peacockManager);
				}
				break;
			case 11:
				// Only recomputes and stores remindTime, without sending the snooze broadcast or
				// setting snoozed.
				scheduleSnooze(true);
				break;
			default:
				break;
			}
		}
	}

	private final int snoozeLimit = 3;

	/**
	 * Reached from the snooze button and from message 1. It cancels the pending auto-snooze, stops
	 * the icon animations and ringing, starts the countdown after 100 ms and registers the alarm
	 * with AlarmScheduler at remindTime.
	 */
	public void snooze() {
		handler.removeMessages(10);
		timeIconFirst.setVisibility(View.GONE);
		timeIconSecond.setVisibility(View.GONE);
		leftAnimation.stop();
		rightAnimation.stop();
		snoozed = true;
		// After a restore, the first snooze keeps the existing remindTime and consumes the flag,
		// so later snoozes recompute it.
		if (!restored) {
			scheduleSnooze(false);
		} else {
			restored = false;
		}
		stopRingService("snooze");
		handler.scheduleTick(100);
		AlarmScheduler.getInstance().setAlarm(alarm.remindTime, alarm, getApplicationContext(), true);
	}
	private boolean isFromNotificationBar = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// These flags let the window appear above the keyguard and turn the screen on.
		win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		win.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
		MLog.d("alarm", "跳出闹钟提醒的界面");
		setContentView(R.layout.fgmactivity_alarmremind);
		isFromNotificationBar = getIntent().getBooleanExtra("isFromNotificationBar", false);
		// When opened from the notification bar, ringing is stopped here and RingService is not
		// started below.
		if(isFromNotificationBar) {
			stopRingService("notifycation进来");
		}
		// 获取alarmId，然后根据Id来获取Alarm信息
		if (savedInstanceState != null) {
			alarmId = savedInstanceState.getInt("alarmId", -1);
		} else {
			alarmId = getIntent().getIntExtra("alarmId", -1);
		}
		// Sent before this activity registers its receiver, so it finishes only other instances
		// showing the same alarmId.
		Intent alarmclose = new Intent(closeAction);
		alarmclose.putExtra("alarmId", alarmId);
		sendBroadcast(alarmclose);
		remindTimeMills = getIntent().getLongExtra("remindTimeMills", 0);
		// The code below dereferences alarm without null checks.
		alarm = AlarmProvider.loadAlarm(getApplicationContext(), alarmId);
		// Builds the alarm's scheduled minute; the month is stored 1-based, hence the -1.
		// Milliseconds keep the current value.
		Calendar cl = Calendar.getInstance();
		cl.set(Calendar.YEAR, alarm.year);
		cl.set(Calendar.MONTH, alarm.month - 1);
		cl.set(Calendar.DAY_OF_MONTH, alarm.day);
		cl.set(Calendar.HOUR_OF_DAY, alarm.hour);
		cl.set(Calendar.MINUTE, alarm.minute);
		cl.set(Calendar.SECOND, 0);
		long alarmTimeInMills = cl.getTimeInMillis();
		long now = System.currentTimeMillis();
		// True when fewer than 1800 s have passed since the scheduled minute, including future
		// times; for example, a 10:00 alarm shown at 10:29:59 gives 1799 and is recent, while at
		// 10:30:00 it is not.
		recent = (now - alarmTimeInMills) / 1000 < 30 * 60;
		initViews();
		if (savedInstanceState != null) {
			restored = true;
		}
		// startAutoSnoozeTimer does nothing when interval is 0.
		if (recent) {
			startAutoSnoozeTimer();
		}
		// 如果闹铃到来即自动小睡,则走该逻辑
		if (savedInstanceState == null && alarm.alarmConfig.interval != 0 && recent) {
			handler.sendEmptyMessage(11);
		}
		peacockManager = PeacockManager.getInstance(getApplicationContext(), AppConstants.exitPageDir);
		receiver = new AlarmActionReceiver();
		IntentFilter filter = new IntentFilter(closeAction);
		IntentFilter snoozeFilter = new IntentFilter("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMSNOOZE_CANCEL");
		registerReceiver(receiver, filter);
		// One receiver handles both actions and is unregistered in onDestroy.
		registerReceiver(receiver, snoozeFilter);
		Intent ringService = new Intent(this, RingService.class);
		ringService.putExtra("ringPath", alarm.ringPath);
		ringService.putExtra("isNotNeedSnooze", alarm.alarmConfig.interval == 0 ? false : true);
		ringService.putExtra("ringState", alarm.ringState);
		if (!isFromNotificationBar) {
			startService(ringService);
		}
		loadAd();
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("alarmId", alarmId);
		// If close() already ran, the activity finishes as soon as its state is saved.
		if (closed)
			finish();
	}

	/**
	 * Set when recreated from saved state; it makes the next snooze skip scheduleSnooze.
	 */
	private boolean restored = false;		// 恢复
	private boolean closed = false;

	public int elapsedMinutes = -1;
	/**
	 * Set only by pendingRunnable; it stops resumeRunnable from re-arming the auto-snooze.
	 */
	private boolean pending = false;

	/**
	 * Used both for the broadcast in onCreate and as the receiver's filter action.
	 */
	public String closeAction = "ACTION_ECALENDAR_NEED_CLOSEALARMACT";
	private final String timeFormat12 = "h:mm aa";
	private final String timeFormat24 = "kk:mm";

	private LinearLayout contentLayout;
	private FrameLayout topAreaLayout;
	private FrameLayout adLayout;
	private android.widget.ImageView timeIconFirst, timeIconSecond;
	private ETNetworkImageView adImageView;
	private TextView titleText, timeText, dateText, snoozeText;
	private LinearLayout knowLayout, snoozeLayout, bottomLayout;

	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		setThemeAttr(contentLayout);
		
		topAreaLayout = (FrameLayout) findViewById(R.id.fl_topArea);
		adLayout = (FrameLayout) findViewById(R.id.fl_ad);
		adImageView = (ETNetworkImageView) findViewById(R.id.iv_ad);
		Display display = getWindowManager().getDefaultDisplay();
		// The top area and the ad frame are squares whose side is the display width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(display.getWidth(), display.getWidth());
		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(display.getWidth(), display.getWidth());
		adLayout.setLayoutParams(params2);
		topAreaLayout.setLayoutParams(params);
		timeIconFirst = (ImageView) findViewById(R.id.iv_time);
		timeIconSecond = (ImageView) findViewById(R.id.iv_time_2);
		if (adImageManager == null) {
			adImageManager = AdImageManager.getInstance(getApplicationContext());
		}
		adImageManager.loadImage(adImageView, 4);

		titleText = (TextView) findViewById(R.id.tv_title);
		timeText = (TextView) findViewById(R.id.tv_time);
		dateText = (TextView) findViewById(R.id.tv_date);
		snoozeText = (TextView) findViewById(R.id.tv_snooze);
		knowLayout = (LinearLayout) findViewById(R.id.ll_ikonw);
		snoozeLayout = (LinearLayout) findViewById(R.id.ll_snooze);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		alarmRemindArea = (FrameLayout) findViewById(R.id.layout_alarmRemindArea);
		applySleepType(alarm.alarmConfig.sleeptype);

		peacockManager = PeacockManager.getInstance(getApplicationContext(), AppConstants.exitPageDir);
		// interval is in seconds; for example, 300 shows 5 minutes.
		snoozeText.setText("推迟" + alarm.alarmConfig.interval / 60 + "分钟");
		// Falls back to the category name when the title is empty.
		titleText.setText(TextUtils.isEmpty(alarm.title) ? CommonUtils.getNoticeCatName(this, alarm.typeId) : alarm.title);
		// 初始化日期
		int[] currenttime = CommonUtils.getTodayDate();
		// dateType 1 shows today's solar date; any other value shows today converted to a lunar
		// date.
		if (alarm.dateType == 1) {
			dateText.setText(CommonUtils.formatDate(currenttime[0], currenttime[1], currenttime[2], 1));
		} else {
			CnNongLiManager _cnManager = new CnNongLiManager();
			long[] Lunar = _cnManager.calGongliToNongli(currenttime[0], currenttime[1], currenttime[2]);
			dateText.setText(CommonUtils.formatDate((int) Lunar[0], (int) Lunar[1], (int) Lunar[2], 0));
		}

		timeText.setText(CommonUtils.formatTime(currenttime[3], currenttime[4]));
		adImageView.setOnClickListener(this);
		snoozeLayout.setOnClickListener(this);
		knowLayout.setOnClickListener(this);
		// The casts require these views to have AnimationDrawable backgrounds; the animations
		// start in resumeRunnable and stop in snooze and onStop.
		leftAnimation = (AnimationDrawable) timeIconFirst.getBackground();
		rightAnimation = (AnimationDrawable) timeIconSecond.getBackground();
		
		contentLayout.setBackgroundColor(ApplicationManager.appContext.getResources().getColor(R.color.black));
		bottomLayout.setBackgroundColor(ApplicationManager.appContext.getResources().getColor(R.color.black));
	}

	/**
	 * Type 0 shows only the buttons, with snooze hidden when interval is 0. Type 1 adds an
	 * animation view whose action closes the alarm, and type 2 adds the shake view. Other values
	 * add nothing.
	 */
	private void applySleepType(int sleepType) {
		switch (sleepType) {
		case 0:
			snoozeLayout.setVisibility(alarm.alarmConfig.interval == 0 ? View.GONE : View.VISIBLE);
			break;
		case 1:
			updateTimeDisplay();
			showAnimationView(getApplicationContext());
			if (alarmAnimationView != null) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				params.gravity = Gravity.CENTER;
				alarmRemindArea.addView(alarmAnimationView.getView(), params);
			} else {
				removeShakeView();
			}
			break;
		case 2: {// 摇一摇
			updateTimeDisplay();
			createShakeView(getApplicationContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			alarmRemindArea.addView(shakeLayout, params);
			break;
		}
		}
	}
	
	private void updateTimeDisplay() {
		timeText.setText(alarm.getTimeText());
		// A remindTime of 0 means no elapsed minutes are counted.
		if (alarm.remindTime == 0) {
			elapsedMinutes = 0;
		} else {
			// 开始时间
			Date date = new Date();
			date.setHours(alarm.startHour);
			date.setMinutes(alarm.startMinute);
			date.setSeconds(0);
			// Now is floored to the whole second, one second is added, and the result is measured
			// from today's start time in whole minutes. For example, start 08:00 and now
			// 08:05:30.400 give 331 000 ms, which is 5 minutes.
			elapsedMinutes = (int) (System.currentTimeMillis() - System.currentTimeMillis() % 1000 + 1000 - date.getTime()) / 60000;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_snooze:// 小睡
			snooze();
			snoozeLayout.setVisibility(View.GONE);
			break;
		case R.id.ll_ikonw:// 关闭
			close();
			break;
		case R.id.btn_go2App:
			// Leaving for the main app is refused until the alarm is dismissed or snoozed.
			if (!dismissed && !snoozed) {
				CommonUtils.Toast(getApplicationContext(), "请先关闭闹铃");
			} else {
				if (snoozed) {
				}
				startActivity(new Intent(this, ECalendar.class));
				finish();
			}
			break;
		}
	}
	private android.widget.FrameLayout alarmRemindArea;
	private AlarmAnimationView alarmAnimationView;
	private PeacockManager peacockManager;
	
	private void stopRingService(String msg){
		MLog.d("alarm", "关闭铃声" + msg);
		stopService(new Intent(AlarmRemindFgmActivity.this, RingService.class));
	}
	@Override
	public void close() {
		handler.removeMessages(10);
		// After an automatic snooze, the ring service is not stopped here.
		if (!autoSnoozed) {
			stopRingService("close");
		}
		AlarmsReceiver.removeAlarmManager(getApplicationContext(), alarm.id, false);
		closed = true;
		snoozed = false;
		CalendarDataManager.open(getApplicationContext()).clearOneDataToEcalendarTableDataOnOtherData(alarm.id);
		Intent alarmclose = new Intent("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_CLOSE");
		alarmclose.putExtra("alarmId", alarmId);
		sendBroadcast(alarmclose);
		snoozed = false;
		dismissed = true;
		finish();
	}

	private boolean adLoaded;

	private void loadAd() {
		// adLoaded ensures the ad view is added only once; categories 999 and 998 request the
		// "sys" ad type and all others request "ugc".
		if (!adLoaded) {
			boolean isSystemNotify = (alarm.catId == 999 || alarm.catId == 998);
			Calendar c = Calendar.getInstance();
			View adView = peacockManager.getAlarmADView(handler, new AlarmAdLoadListener(this), isSystemNotify ? "sys" : "ugc", c.getTimeInMillis(), true);
			MLog.d("加入广告view：" + adView);
			if (adView != null) {
				adLayout.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			}
			adLoaded = true;
		}
	}

	/**
	 * The shake view starts with a prompt for three shakes, and its listener is attached here.
	 */
	public void createShakeView(Context context) {
		shakeLayout = LayoutInflater.from(context).inflate(R.layout.shake_layout, null);
		shakeView = (ShakeView) shakeLayout.findViewById(R.id.sv_shake);
		shakeNumText = (TextView) shakeLayout.findViewById(R.id.tv_shakeNum);
		shakeNumText.setText("还需摇动3次");
		shakeView.setOnShakeListener(new ShakeListener(this));
	}

	public void showAnimationView(Context context) {
		alarmAnimationView = new AlarmAnimationView(getApplicationContext());
		alarmAnimationView.setActionListener(animationClickListener);
	}

	private View shakeLayout;
	private ShakeView shakeView;
	TextView shakeNumText;

	@Override
	protected void onPause() {
		super.onPause();
		// Shake sensing runs only while the activity is resumed; onResume restarts it with the
		// vibrator.
		if (shakeView != null) {
			shakeView.stopListening();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		setWindowShowWhenLocked();
		if (shakeView != null) {
			shakeView.startListening((Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE));
		}
		// The rest of the resume work runs 100 ms later in resumeRunnable.
		handler.postDelayed(resumeRunnable, 100);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (!snoozed && !dismissed) {
					return true; // Consume the event.
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null)
			unregisterReceiver(receiver);
	}

	/**
	 * Does nothing once the activity is finishing. Otherwise it clears the shake or animation
	 * content, then shows the snooze button only when the alarm was not auto-snoozed and interval
	 * is nonzero.
	 */
	final void removeShakeView() {
		if (!isFinishing()) {
			if (shakeView != null) {
				shakeView.stopListening();
				alarmRemindArea.removeAllViews();
				shakeView = null;
			}
			if (alarmAnimationView != null) {
				alarmRemindArea.removeAllViews();
				alarmAnimationView = null;
			}
			snoozeLayout.setVisibility((autoSnoozed || alarm.alarmConfig.interval == 0)?View.GONE:View.VISIBLE);
		}
	}
	int pendingCount = 0;
	Runnable pendingRunnable = new Runnable() {
		@Override
		public void run() {
			MLog.d("自动关闭闹钟");
			pending = true;
			close();
		}
	};

	/**
	 * Posts the automatic snooze for 60 s later, replacing any pending one; an interval of 0
	 * disables it.
	 */
	private void startAutoSnoozeTimer() {
		if (alarm.alarmConfig.interval != 0) {
			handler.removeMessages(10);
			handler.sendEmptyMessageDelayed(10, 60 * 1000);
		}
	}

	AnimationDrawable leftAnimation = null, rightAnimation = null;
	private final int animationDelay = 100;
	boolean alive = false;
	private boolean recent = false;

	@Override
	protected void onStop() {
		// Animations stop whenever the activity leaves view and restart in resumeRunnable.
		leftAnimation.stop();
		rightAnimation.stop();
		super.onStop();
	}

	/**
	 * Both actions first cancel messages 10 and 11 for the matching alarmId. The close action only
	 * finishes the activity, while the snooze-cancel action runs the full close().
	 */
	private class AlarmActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(closeAction)) {
				int sendID = intent.getIntExtra("alarmId", -1);
				if (sendID == alarmId) {
					handler.removeMessages(10);
					handler.removeMessages(11);
					finish();
				}
			} else if (action.equals("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMSNOOZE_CANCEL")) {
				int sendID = intent.getIntExtra("alarmId", -1);
				if (sendID == alarmId) {
					handler.removeMessages(10);
					handler.removeMessages(11);
					close();
				}
			}
		}
	}

	private AlarmActionReceiver receiver;

	Runnable resumeRunnable = new Runnable() {
		@Override
		public void run() {
			alive = true;
			// The auto-snooze is re-armed on each resume unless pendingRunnable closed the alarm,
			// the alarm is not recent or it is already snoozed.
			if (!pending && recent && !snoozed) {
				startAutoSnoozeTimer();
			}
			// 开始闪烁
			leftAnimation.start();
			rightAnimation.start();
			if (!dismissed && !snoozed && alarm.alarmConfig.interval != 0) {
				snoozeLayout.setVisibility(View.VISIBLE);
			}
			// After a snooze, the countdown display resumes at once.
			if (snoozed) {
				handler.scheduleTick(0);
			}
		}
	};

	private View.OnClickListener animationClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			close();
		}
	};
	private boolean autoSnoozed = false;

	private AdImageManager adImageManager;

	/**
	 * Converts interval seconds to a delay and gives an auto snooze of 60 s or less an extra
	 * minute. The new time is that delay after the minute containing now plus 5 s. For example,
	 * interval 300 at 10:00:57 gives a base of 10:01:02, floored to 10:01:00, so remindTime
	 * becomes 10:06:00.
	 */
	private void scheduleSnooze(boolean isAuto) {
		long now = System.currentTimeMillis();
		long delay = alarm.alarmConfig.interval * 1000;
		if (isAuto && delay <= 60 * 1000) {
			delay += 60 * 1000;
		}
		// The existing system alarm is removed before remindTime changes.
		AlarmsReceiver.removeAlarmManager(getApplicationContext(), alarm.id, false);
		// 以5秒后所在的整分钟为起点
		long base = now + 5000;
		alarm.remindTime = delay + (base - base % (60 * 1000));
		// Persists the new remindTime as text, so it is kept in the stored data.
		CalendarDataManager.open(getApplicationContext()).updateOneDataToEcalendarTableDataOnOtherData(alarm.id, EcalendarTableDataBean.getOtherDataContent2Save(alarm.remindTime + "", alarm.data, 0));
		// Only a manual snooze broadcasts the snooze action with the new time.
		if (!isAuto) {
			Intent snooze = new Intent("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_SNOOZE");
			snooze.putExtra("alarmId", alarmId);
			snooze.putExtra("remindTimeMills", alarm.remindTime);
			sendBroadcast(snooze);
		}
	}
}
