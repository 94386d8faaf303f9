/*
 * Shows a full-screen alarm card for either a calendar reminder or a public notice, plays the
 * ring, and lets the user open details, dismiss, or snooze. onCreate reads the intent extras,
 * tells any earlier alarm window for the same id to close, builds the views, and starts two
 * background threads: one looks for a drop-screen ad and one asks RemindPresenter for the reminder
 * data. The presenter answers through the RemindView callbacks, which fill the card and may supply
 * a cover ad. Most methods branch on isPublicNotice, which decides whether publicNotice or
 * remindData is used. Animation, the cover banner and the automatic snooze run through messages
 * handled in handlerMessage.
 */
package cn.ralvitor.ecalendar.remind;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.ECalendarPublicNoticeBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.PreloadCache;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.service.RingService;
import cn.ralvitor.ecalendar.service.SnoozeNotificationHelper;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.notebook.RecordsDetailsActivity;
import cn.ralvitor.ecalendar.tools.notice.FestivalDetailActivity;
import cn.ralvitor.ecalendar.tools.notice.festival.FestivalDetailWebActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticeDetailActivity;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;
import cn.ralvitor.eloader.image.ETNetCustomView;
import cn.psea.sdk.PeacockManager;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日程提醒窗口
 */
public class AlarmRemindActivity extends EFragmentActivity implements View.OnClickListener, RemindView, MessageListener {
	private RemindScrollView scrollView;
	private LinearLayout contentLayout;
	private TextView titleView, timeView, noteView, clockView, advertiserView, actionView, delayButton, remainTimeView;
	private ImageView closeButton;
	/**
	 * Starts with the default background from init; setCoverDisplay or a drop-screen ad may
	 * replace it with a network image.
	 */
	private ETNetworkCustomView coverImage;
	private RingService ringPlayer;
	private Activity activity;
	private RemindPresenter dataLoader;
	/**
	 * Id from the "festvial_id" extra; -1 when absent. It is also the id compared against close
	 * broadcasts and passed on when the window relaunches itself.
	 */
	private int festivalId = -1;
	private EcalendarTableDataBean remindData = null;
	private ECalendarPublicNoticeBean publicNotice = null;
	/**
	 * Snooze length read from the custom alarm's "interval" JSON field. The code divides it by 60
	 * to get minutes, and 0 means the 10-minute default is used.
	 */
	private int snoozeInterval = 0;
	private boolean isPublicNotice = false, isFromNotification = false;
	/**
	 * hasCover records that the presenter supplied a cover ad, so a tap opens that ad. coverLoaded
	 * becomes true only after that ad's image finishes loading, and from then on the drop-screen
	 * banner cannot overwrite it.
	 */
	private boolean hasCover = false, coverLoaded = false;
	private AdDex24Bean coverAd;
	/**
	 * True once MSG_PAUSE_ANIMATION has been handled. onScrollTo checks it so a drag does not keep
	 * queueing pause messages, and onResume checks it to restart the bounce.
	 */
	private boolean animationPaused = false;
	private CloseActivityReceiver closeReceiver;

	/**
	 * Maps the card's drag gestures onto the same actions as the buttons. While a drag is in
	 * progress, the bounce animation and the snooze button are hidden so they do not move with the
	 * card.
	 */
	RemindScrollView.ScrollListener scrollListener = new RemindScrollView.ScrollListener() {

		@Override
		public void onScrollEnd(int scrollState) {
			// POSITION_f1 behaves like tapping the card (open details), and POSITION_1 dismisses with a
			// cancel. POSITION_0 means the card came back to rest: the bounce restarts after 10 ms and the
			// snooze button returns. Kinds 999 and 998 never offer snooze.
			if (scrollState == RemindScrollView.POSITION_f1) {
				whenClickIKnow();
			} else if (scrollState == RemindScrollView.POSITION_1) {
				stopRing("向下滑动关闭");
				cancelAlarm();
				close();
			} else if (scrollState == RemindScrollView.POSITION_0) {
				messageHandler.sendEmptyMessageDelayed(MSG_START_ANIMATION, 10);
				if (!isPublicNotice && remindData != null && (remindData.sub_catid == 999 || remindData.sub_catid == 998))
					delayButton.setVisibility(View.GONE);
				else
					delayButton.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onScrollTo(float deltaY) {
			if (!animationPaused)
				messageHandler.sendEmptyMessage(MSG_PAUSE_ANIMATION);

			if (delayButton.getVisibility() == View.VISIBLE)
				delayButton.setVisibility(View.GONE);

		}
	};

	/**
	 * DELAYTIME fires the automatic snooze that showUgcView schedules 60 seconds after a custom
	 * alarm with an interval appears.
	 */
	private static final int DELAYTIME = 1001;
	private static final int MSG_PAUSE_ANIMATION = 1002, MSG_START_ANIMATION = 1003;
	private static final int MSG_WHEN_SHOW_COVER = 1004;
	private WeakMessageHandler messageHandler = new WeakMessageHandler(this);

	/**
	 * Ignores every message once the activity is finishing, so a late ad or timer message cannot
	 * touch views that are being torn down.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void handlerMessage(Message msg) {
		if (isFinishing())
			return;
		switch (msg.what) {
		case MSG_WHEN_SHOW_COVER:
			// The drop-screen banner is only a fallback: once the presenter's cover image has
			// loaded, this message is ignored.
			if (!coverLoaded) {
				AdDex24Bean ad = (AdDex24Bean) msg.obj;
				if (ad != null) {
					coverImage.setImageUrl(ad.banner, R.drawable.remind_view_bg);
				}
			}
			break;
		case MSG_START_ANIMATION:
			// The start is skipped while the activity is paused. onResume sends the message again
			// later because animationPaused is still true.
			if (!isPaused) {
				MLog.d("alarmRemind-- MSG_START_ANIMATION");
				animationPaused = false;
				startBlinkAnimation();
			}
			break;
		case MSG_PAUSE_ANIMATION:
			contentLayout.clearAnimation();
			animationPaused = true;
			break;
		case DELAYTIME:
			whenClcikDelay();
			break;
		}
	}

	/**
	 * Swallows the Back key press, so the alarm can only be left through the card's own actions.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean isUseGestureView() {
		// 闹钟响起的时候 不能滑动返回
		return false;
	}

	@Override
	public boolean openActivityPeacock() {
		return false;
	}

	private boolean showWhenLocked = true, closedByUser = false;
	private long openTime = 0;

	/**
	 * Handles launch and relaunch. When the activity is relaunched from onDestroy,
	 * isActivityShowWhenLocked is false, so FLAG_SHOW_WHEN_LOCKED is not added the second time.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Launch time, used in onDestroy to spot a window that was destroyed within 2000 ms of
		// opening.
		openTime = System.currentTimeMillis();
		showWhenLocked = getIntent().getBooleanExtra("isActivityShowWhenLocked", true);

		activity = this;
		// 设置窗口的属性，可以在锁屏的时候显示
		Window window = getWindow();
		if (showWhenLocked)
			window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED); // 允许窗口在锁定的设备上显示
		window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON); // 显示时点亮屏幕
		window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON); // 屏幕亮着时仍允许锁屏

		Bundle bundle = getIntent().getExtras();
		try {
			if (bundle != null) {
				isPublicNotice = bundle.getBoolean("isPublicNotice", false);
				festivalId = bundle.getInt("festvial_id", -1);
				// Broadcast before this instance registers its own receiver, which only happens in
				// setDataRemindInfo. It therefore closes an older alarm window showing the same id
				// and kind, not this one.
				Intent serviceIntent = new Intent("Action_closeCurrentActivity");
				serviceIntent.putExtra("noticeId", festivalId);
				serviceIntent.putExtra("isPublicNotice", isPublicNotice);
				BroadcastUtils.sendBroadcastFor8(this, serviceIntent);
				isFromNotification = bundle.getBoolean("isFromNotifycation", false);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		this.setContentView(R.layout.activity_remind);
		init();
		loadDropScreenAd();
		// The presenter needs the views from init and is the target of the loader thread below, so
		// it must be created after setContentView and init.
		dataLoader = new RemindPresenter(this, activity);

		// The data is loaded off the main thread. The result arrives through setDataRemindInfo or
		// getDataRemindInfoFailed.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// 获取提醒内容
				if (isPublicNotice) {
					dataLoader.getPublicDataRemindInfo(festivalId);
				} else {
					dataLoader.getDataRemindInfo(festivalId);
				}
			}
		}).start();

	}

	/**
	 * Looks up and wires the views that every later method uses. It must run after setContentView
	 * and before any callback touches a view.
	 */
	private void init() {
		setThemeAttr((RelativeLayout) findViewById(R.id.relativeLayout));
		scrollView = (RemindScrollView) findViewById(R.id.scrollView);
		scrollView.setScrollOnListener(scrollListener);
		contentLayout = (LinearLayout) findViewById(R.id.ll_view_content);
		titleView = (TextView) findViewById(R.id.tv_title);
		timeView = (TextView) findViewById(R.id.tv_date);
		noteView = (TextView) findViewById(R.id.tv_info);
		delayButton = (TextView) findViewById(R.id.tv_postpone);
		delayButton.setOnClickListener(this);
		coverImage = (ETNetworkCustomView) findViewById(R.id.image_cover);
		coverImage.setImageResource(R.drawable.remind_view_bg);
		advertiserView = (TextView) findViewById(R.id.tv_comefrom);
		actionView = (TextView) findViewById(R.id.tv_detail_info);
		clockView = (TextView) findViewById(R.id.tv_time);
		remainTimeView = (TextView) findViewById(R.id.tv_remain);
		closeButton = (ImageView) findViewById(R.id.iv_cha);
		closeButton.setOnClickListener(this);
		// 剩余时间View使用主题色背景
		CommonUtils.setViewSelector(remainTimeView, 4, AppConstants.theme_IconColor, AppConstants.theme_IconColor);
	}

	/**
	 * Clears the snooze notification for the current item. Public notices and regular reminders
	 * with an id of 0 or more go through RemindCacheManager with kind 2 or 1 respectively.
	 * Negative regular ids are passed as they are. Nothing happens if the data has not arrived
	 * yet.
	 */
	private void cancelAlarm() {
		if (isPublicNotice) {
			if (publicNotice != null) {
				SnoozeNotificationHelper.getInstance().cancelAlarmNotification(
						getApplicationContext(),
						RemindCacheManager.open(activity).insertAndGetOneID(publicNotice.id, 2));
			}
		} else {
			if (remindData != null) {
				if (remindData.id < 0) {
					SnoozeNotificationHelper.getInstance().cancelAlarmNotification(getApplicationContext(), remindData.id);
				} else {
					SnoozeNotificationHelper.getInstance().cancelAlarmNotification(getApplicationContext(),
							RemindCacheManager.open(activity).insertAndGetOneID(remindData.id, 1));
				}
			}
		}
	}

	/**
	 * Runs on a worker thread. It posts the first ad whose start and stop times both enclose the
	 * current moment (inclusive) as MSG_WHEN_SHOW_COVER; if none match, nothing is posted.
	 */
	private void loadDropScreenAd() {
		final PeacockManager peacockManager = PeacockManager.getInstance(getApplicationContext(), AppConstants.exitPageDir);
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				String bootJsonObject = peacockManager.getCommonADJSONData(ApplicationManager.ctx, 28, "drop_screen", false);
				AdDex24ListBean adDex24ListBean = AdDex24ListBean.parseData(bootJsonObject, AppPreferences.getInstance(activity));
				if (adDex24ListBean != null && adDex24ListBean.adDex24Beans.size() > 0) {
					long time = Calendar.getInstance().getTimeInMillis();
					for (int i = 0; i < adDex24ListBean.adDex24Beans.size(); i++) {
						AdDex24Bean adBean = adDex24ListBean.adDex24Beans.get(i);
						if (adBean.startTime <= time && adBean.stopTime >= time) {
							messageHandler.obtainMessage(AlarmRemindActivity.MSG_WHEN_SHOW_COVER, adBean).sendToTarget();
							break;
						}
					}
				}
			}
		});
		thread.start();
	}

	/**
	 * 自动调整文字大小
	 */
	private void adjustTitleSize(String text) {
		// Measures the title with a 27dp paint. If it is wider than the screen width minus a 76dp
		// margin, the title drops to 18dp bold. For example, with a maximum of 852 px, a title
		// measuring 900 px triggers the switch. An empty title always keeps 27dp in the default
		// weight.
		int margin = CommonUtils.dip2px(this, 76f);
		int defaultTextSize = CommonUtils.dip2px(this, 27f);
		Typeface titleTypeface = Typeface.DEFAULT;
		if (!TextUtils.isEmpty(text)) {
			TextPaint p = new TextPaint();
			p.setTextSize(defaultTextSize);
			float width = p.measureText(text);
			int maxWidth = AppConstants.main_screenWidth - margin;
			if (width > maxWidth) {
				defaultTextSize = CommonUtils.dip2px(this, 18f);
				titleTypeface = Typeface.DEFAULT_BOLD;
			}
		}
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
		titleView.setTypeface(titleTypeface);
	}

	/**
	 * Recomputes the countdown badge from the item's date and start time. Lunar dates (isNormal 0)
	 * are first converted to Gregorian, taking the leap-month flag into account. Custom alarms
	 * (sub_catid 5001) and missing data give an empty string, which hides the badge. onResume
	 * calls it, so the badge is current each time the window returns.
	 */
	private void refreshRemainTime() {
		String remainTimeStr = "";
		if (isPublicNotice) {
			if (publicNotice != null) {
				int nyear = publicNotice.nyear, nmonth = publicNotice.nmonth, ndate = publicNotice.ndate;
				if (publicNotice.isNormal == 0) {
					// 转公历
					CnNongLiManager manager = new CnNongLiManager();
					// The conversion result is used as year, month and day, in that order.
					long[] ghDate = manager.nongliToGongli(publicNotice.nyear, publicNotice.nmonth, publicNotice.ndate, publicNotice.isLeapMonth == 1);
					nyear = (int) ghDate[0];
					nmonth = (int) ghDate[1];
					ndate = (int) ghDate[2];
				}
				remainTimeStr = RemindInfoLoader.getRemainTime(nyear, nmonth, ndate, publicNotice.shour, publicNotice.sminute);
			}
		} else {
			if (remindData != null && remindData.sub_catid != 5001) {
				int nyear = remindData.nyear, nmonth = remindData.nmonth, ndate = remindData.ndate;
				if (remindData.isNormal == 0) {
					// 转公历
					CnNongLiManager manager = new CnNongLiManager();
					long[] ghDate = manager.nongliToGongli(remindData.nyear, remindData.nmonth, remindData.ndate, remindData.isLeapMonth == 1);
					nyear = (int) ghDate[0];
					nmonth = (int) ghDate[1];
					ndate = (int) ghDate[2];
				}
				remainTimeStr = RemindInfoLoader.getRemainTime(nyear, nmonth, ndate, remindData.shour, remindData.sminute);
			}
		}
		if (!TextUtils.isEmpty(remainTimeStr)) {
			remainTimeView.setVisibility(View.VISIBLE);
			remainTimeView.setText(remainTimeStr);
		} else {
			remainTimeView.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示通知
	 * 
	 * 
	 * @param festival_id
	 *            日程通知,用于跳转用到的ID
	 */
	private void showNotification(int festival_id, String title, Context context) {
		// Posts an ongoing notification that reopens this activity for the same id. The id is
		// mapped through RemindCacheManager for public notices (kind 2) and for positive regular
		// ids (kind 1), and the mapped value serves as both the PendingIntent request code and the
		// notification id. cancelAlarm and the snooze PendingIntents use the same mapping, so they
		// address the same slot.
		Intent i = new Intent(context, AlarmRemindActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("festvial_id", festival_id);
		i.putExtra("isPublicNotice", isPublicNotice);
		if (!isPublicNotice && remindData != null && remindData.sub_catid == 5001) {
			// 从通知打开时仍会响铃
			i.putExtra("isFromNotifycation", false);
		} else {
			i.putExtra("isFromNotifycation", true);
		}
		i.putExtras(mBundle);
		if (isPublicNotice) {
			festival_id = RemindCacheManager.open(activity).insertAndGetOneID(festival_id, 2);
		} else if (festival_id > 0) {
			festival_id = RemindCacheManager.open(activity).insertAndGetOneID(festival_id, 1);
		}
		PendingIntent pendingIntent = PendingIntent.getActivity(context, festival_id, i, 0);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		mBuilder.setContentTitle(title).setContentText(context.getString(R.string.remind_notification_text)).setSmallIcon(CommonUtils.getNotificationIconResId())
				.setAutoCancel(true).setTicker(title).setOngoing(true).setContentIntent(pendingIntent);
		mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
		Notification notification = mBuilder.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(festival_id, notification);
	}

	/**
	 * The notification and ring are skipped when the window was opened from its own notification,
	 * which avoids ringing twice. Public notices always offer a 10-minute snooze.
	 */
	private void showPublicNotice() {
		if (!isFromNotification) {
			String notificationTitle = "";
			if (!TextUtils.isEmpty(publicNotice.title))
				notificationTitle = publicNotice.title;
			else if (!TextUtils.isEmpty(publicNotice.note))
				notificationTitle = publicNotice.note;
			showNotification(publicNotice.id, notificationTitle, getApplicationContext());
			if (ringPlayer == null)
				ringPlayer = new RingService(this);
			ringPlayer.startRing(true);
		}

		new Thread(new Runnable() {

			@Override
			public void run() {
				// 获取封面内容
				try {
					// If sid does not parse as a long, the exception is swallowed and no cover
					// request is made.
					long sid = Long.parseLong(publicNotice.sid);
					dataLoader.getPublicCoverData(sid);
				} catch (Exception e) {
				}
			}
		}).start();

		snoozeInterval = 0;
		delayButton.setVisibility(View.VISIBLE);
		delayButton.setText(getString(R.string.remind_snooze, 10));
		adjustTitleSize(publicNotice.title);
		titleView.setText(publicNotice.title);
		timeView.setText(publicNotice.needShowTime);
		clockView.setText(CommonUtils.intTo2String(publicNotice.shour) + ":" + CommonUtils.intTo2String(publicNotice.sminute));
		actionView.setText(R.string.alarm_view_detail);
	}

	/**
	 * Only festival-type categories 1003, 1004 and 1005 show their note, and only when it is
	 * non-empty. Every other category hides the note line.
	 */
	private void updateNoteView() {
		if (remindData.sub_catid == 1003 || remindData.sub_catid == 1005 || remindData.sub_catid == 1004) {
			if (!TextUtils.isEmpty(remindData.note)) {
				noteView.setText(remindData.note);
				noteView.setVisibility(View.VISIBLE);
			} else {
				noteView.setVisibility(View.GONE);
			}
		} else {
			noteView.setVisibility(View.GONE);
		}
	}

	/**
	 * 自定义日程提醒
	 */
	private void showUgcView() {
		// Fills the card for a regular reminder. The category decides the snooze button, the
		// action label and where the cover comes from: 5001 has its own snooze interval and
		// attribution, 999/998 have no snooze and a date-based cover, 1003–1005 have a
		// category-based cover, and all others get the default attribution.
		MLog.d("alarmRemind-- showUGCView");

		if (!isFromNotification) {
			String notificationTitle = "";
			if (!TextUtils.isEmpty(remindData.title))
				notificationTitle = remindData.title;
			else if (!TextUtils.isEmpty(remindData.note))
				notificationTitle = remindData.note;
			else
				notificationTitle = CommonUtils.getNoticeCatName(this, remindData.sub_catid);
			showNotification(remindData.id, notificationTitle, getApplicationContext());
			if (ringPlayer == null)
				ringPlayer = new RingService(this);
			if (remindData.sub_catid == 5001) {
				// Custom alarms ring with their own isRing and ring settings, while other
				// categories use the single-flag call.
				ringPlayer.startRing(false, remindData.isRing, remindData.ring);
			} else {
				ringPlayer.startRing(true);
			}
		}
		if (remindData.sub_catid == 5001) {
			try {
				JSONObject dateObject = new JSONObject(remindData.data);
				snoozeInterval = dateObject.optInt("interval");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			delayButton.setVisibility(View.VISIBLE);
			// With an interval, the label shows whole minutes (for example, interval 300 shows 5),
			// and DELAYTIME snoozes automatically after 60 seconds if the user does nothing.
			if (snoozeInterval != 0) {
				delayButton.setText(getString(R.string.remind_snooze_advanced, snoozeInterval / 60));
				messageHandler.sendEmptyMessageDelayed(DELAYTIME, 60 * 1000);
			} else {
				delayButton.setText(getString(R.string.remind_snooze_advanced, 10));
			}
			actionView.setText(R.string.alarm_go_to_view_detail);
			advertiserView.setText(getResources().getString(R.string.come_from) + getResources().getString(R.string.app_name));
		} else if (remindData.sub_catid == 999 || remindData.sub_catid == 998) {
			// 按提醒日期获取封面
			new Thread(new Runnable() {

				@Override
				public void run() {
					Calendar cal = Calendar.getInstance();
					if (remindData.isNormal == 0) {
						CnNongLiManager m = new CnNongLiManager();
						long[] date = m.nongliToGongli(remindData.nyear, remindData.nmonth, remindData.ndate, remindData.isLeapMonth == 1);
						// Calendar months are zero-based, so the 1-based month from the conversion
						// is reduced by one. The plain branch below does the same.
						cal.set((int) date[0], (int) date[1] - 1, (int) date[2]);
					} else {
						cal.set(remindData.nyear, remindData.nmonth - 1, remindData.ndate);
					}
					dataLoader.getCoverData(cal.getTimeInMillis());
				}
			}).start();
			actionView.setText(R.string.alarm_go_to_view);
			delayButton.setVisibility(View.GONE);
		} else if (remindData.sub_catid == 1003 || remindData.sub_catid == 1005 || remindData.sub_catid == 1004) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					dataLoader.getCoverData(remindData.sub_catid);
				}
			}).start();
			actionView.setText(R.string.alarm_go_to_view);
			delayButton.setVisibility(View.VISIBLE);
			delayButton.setText(getString(R.string.remind_snooze, 10));
		} else {
			actionView.setText(R.string.alarm_go_to_view);
			advertiserView.setText(getResources().getString(R.string.come_from) + getResources().getString(R.string.app_name));
			delayButton.setVisibility(View.VISIBLE);
			delayButton.setText(getString(R.string.remind_snooze, 10));
		}
		adjustTitleSize(remindData.title);
		titleView.setText(remindData.title);
		timeView.setText(remindData.needShowTime);
		clockView.setText(CommonUtils.intTo2String(remindData.shour) + ":" + CommonUtils.intTo2String(remindData.sminute));
	}

	/********************************* animation *************************************/
	private boolean isPaused = false;

	/**
	 * Bobs the card up by 10dp and back, 500 ms each way, with no end. Clearing first keeps a
	 * restart from stacking a second animation on the view.
	 */
	private void startBlinkAnimation() {
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -CommonUtils.dip2px(activity, 10f));
		animation.setDuration(500);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		contentLayout.clearAnimation();
		contentLayout.setAnimation(animation);
		animation.start();
	}

	private void stopRing(String ringName) {
		if (ringPlayer != null)
			ringPlayer.stopRing();
		MLog.e("关闭提醒声音---->" + ringName);
	}

	/********************************** click ****************************************/
	@Override
	public void onClick(View v) {
		// The close button dismisses the alarm with a cancel, exactly like dragging the card down.
		if (v == closeButton) {
			stopRing("点击关闭按钮");
			cancelAlarm();
			close();
		} else if (v == delayButton) {
			whenClcikDelay();
		}
	}

	/**
	 * Any pending automatic snooze is removed first, so it cannot fire after the user has already
	 * responded.
	 */
	@Override
	public void whenClickIKnow() {
		if (messageHandler != null) {
			messageHandler.removeMessages(DELAYTIME);
		}

		stopRing("关闭提醒导致铃声关闭");
		closeActivity();
		close();
	}

	/**
	 * Marks the exit as user-driven so onDestroy does not relaunch the window. Every path that
	 * closes the window goes through here, including snooze, load failure and the close broadcast.
	 */
	@Override
	public void close() {
		closedByUser = true;
		super.close();
	}

	/**
	 * 跳转过去
	 */

	private void closeActivity() {
		// Opens whatever the card points to. A cover ad takes priority when ETADLayout accepts the
		// click. For public notices this method then returns without opening the detail page.
		if (isPublicNotice) {
			ETADLayout layout = new ETADLayout(activity);
			if (hasCover && coverAd != null && layout.onClickInner(coverAd)) {
				TongjiHelper.eventTongji("click", coverAd.id, 6, coverAd.is_anchor, "", "");
				return;
			}
			try {
				if (publicNotice != null) {
					Intent intent = new Intent(activity, PublicNoticeDetailActivity.class);
					SnoozeNotificationHelper.getInstance().cancelAlarmNotification(getApplicationContext(), RemindCacheManager.open(activity).insertAndGetOneID(publicNotice.id, 2));
					intent.putExtra("id", Long.parseLong(publicNotice.sid));
					intent.putExtra("isComeRemind", true);
					intent.putExtra(ECalendar.from_class_name, AlarmRemindActivity.class.getName() + "_ugc");
					activity.startActivity(intent);
				}
			} catch (Exception e) {
			}
		} else if (remindData != null) {
			Intent intent = null;
			// Custom alarms (5001) open no page; for them only the notification cancel below runs.
			if (remindData.sub_catid != 5001) {
				if (remindData.sub_catid == 999 || remindData.sub_catid == 998) {
					ETADLayout layout = new ETADLayout(activity);
					if (hasCover && coverAd != null && layout.onClickInner(coverAd)) {
						TongjiHelper.eventTongji("click", coverAd.id, 6, coverAd.is_anchor, "", "");
					} else {
						intent = new Intent(activity, FestivalDetailWebActivity.class);
						intent.putExtra("year", remindData.cnb_normalYear);
						intent.putExtra("month", remindData.cnb_normalMonth);
						intent.putExtra("date", remindData.cnb_normalDate);
						intent.putExtra("dataId", remindData.id);
						intent.putExtra("isComeRemind", true);
						intent.putExtra(ECalendar.from_class_name, AlarmRemindActivity.class.getName() + "_festival");
						activity.startActivity(intent);
					}
				} else if (remindData.lineType == 2 && (remindData.sub_catid == 1003 || remindData.sub_catid == 1005 || remindData.sub_catid == 1004)) {
					intent = new Intent(activity, FestivalDetailActivity.class);
					intent.putExtra("dataId", remindData.id);
					intent.putExtra("sub_catid", remindData.sub_catid);
					intent.putExtra("isComeRemind", true);
					intent.putExtra(ECalendar.from_class_name, AlarmRemindActivity.class.getName() + "_ugc");
					activity.startActivity(intent);
				} else if (remindData.lineType == 4) {//ugc数据
					intent = new Intent(activity, UGCDataAddActivity.class);
					intent.putExtra("selectType", 2);
					intent.putExtra("data_id",remindData.id);
					activity.startActivity(intent);
				} else {
					intent = new Intent(activity, RecordsDetailsActivity.class);
					intent.putExtra("noteId", remindData.id);
					intent.putExtra("isSysCalendar", remindData.isSysCalendar);
					intent.putExtra("sub_catid", remindData.sub_catid);
					intent.putExtra("line_type", remindData.lineType);
					intent.putExtra("isComeRemind", true);
					intent.putExtra(ECalendar.from_class_name, AlarmRemindActivity.class.getName() + "_ugc");
					if (remindData.isSysCalendar) {
						// The cast assumes that items flagged isSysCalendar are RecordDataBean
						// instances. The event is handed over through PreloadCache so the details
						// page can read it.
						PreloadCache.event_cache = ((RecordDataBean) remindData).event;
					}
					activity.startActivity(intent);
				}
			}

			// This runs for every regular branch, including 5001 and ad clicks, and uses the same
			// id mapping as cancelAlarm.
			if (remindData.id < 0) {
				SnoozeNotificationHelper.getInstance().cancelAlarmNotification(getApplicationContext(), remindData.id);
			} else {
				SnoozeNotificationHelper.getInstance().cancelAlarmNotification(getApplicationContext(), RemindCacheManager.open(activity).insertAndGetOneID(remindData.id, 1));
			}
		}
	}

	/**
	 * Schedules the reminder to fire again, shows a snooze notification and a toast with the new
	 * time, then closes. The PendingIntent uses FLAG_CANCEL_CURRENT with the mapped id as request
	 * code, so a new snooze replaces an earlier one for the same item.
	 */
	@Override
	public void whenClcikDelay() {
		if (messageHandler != null) {
			messageHandler.removeMessages(DELAYTIME);
		}

		stopRing("延迟5分钟导致铃声关闭");

		if (isPublicNotice) {
			if (publicNotice != null) {
				AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				Intent alarmIntent = new Intent();
				alarmIntent.setAction("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_SHOW");
				alarmIntent.putExtra("id", publicNotice.id);
				alarmIntent.putExtra("isDelay", true);
				PendingIntent sender = PendingIntent.getBroadcast(activity, RemindCacheManager.open(activity).insertAndGetOneID(publicNotice.id, 2), alarmIntent,
						PendingIntent.FLAG_CANCEL_CURRENT);
				Calendar calendar = Calendar.getInstance();
				// Seconds are zeroed before adding, so a snooze at 08:03:45 goes off at 08:13:00.
				calendar.set(Calendar.SECOND, 0);
				calendar.add(Calendar.MINUTE, 10);

				CommonUtils.setAlarm(alarmManager, AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);

				String notificationTitle = "";
				if (!TextUtils.isEmpty(publicNotice.title))
					notificationTitle = publicNotice.title;
				else if (!TextUtils.isEmpty(publicNotice.note))
					notificationTitle = publicNotice.note;
				SnoozeNotificationHelper.getInstance().showSnoozeNotification(getApplicationContext(), calendar.getTimeInMillis(), publicNotice.id, notificationTitle);
				CommonUtils.Toast(
						ApplicationManager.ctx,
						ApplicationManager.ctx.getString(R.string.post_next) + CommonUtils.getYearMonthDateString(ApplicationManager.ctx, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
								calendar.get(Calendar.DAY_OF_MONTH), true) + CommonUtils.intTo2String(calendar.get(Calendar.HOUR_OF_DAY)) + ":"
								+ CommonUtils.intTo2String(calendar.get(Calendar.MINUTE)));
			}
		} else {
			if (remindData != null) {
				AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

				Intent intent = new Intent();
				// Custom alarms and ordinary reminders are re-delivered through different
				// broadcast actions and extras.
				if (remindData.sub_catid == 5001) {
					intent.setAction("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_GETNEEDREMINDID");
					intent.putExtra("alarmId", remindData.id);
					intent.putExtra("isDelay", true);
				} else {
					intent.setAction("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_ShowNotice");
					intent.putExtra("id", remindData.id);
					intent.putExtra("isDelay", true);
				}
				intent.setPackage(getPackageName());
				PendingIntent sender = PendingIntent.getBroadcast(activity, RemindCacheManager.open(activity).insertAndGetOneID(remindData.id, 1), intent, PendingIntent.FLAG_CANCEL_CURRENT);
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.SECOND, 0);

				if (snoozeInterval != 0) {
					// The interval is divided with integer division: 90 gives 1 minute and
					// anything under 60 adds nothing.
					calendar.add(Calendar.MINUTE, snoozeInterval / 60);
				} else {
					calendar.add(Calendar.MINUTE, 10);
				}
				// For custom alarms, the snooze time is also saved in the row's other data as
				// snoozeAtTime.
				if (remindData.sub_catid == 5001) {
					CalendarDataManager manager = CalendarDataManager.open(activity);
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("snoozeAtTime", calendar.getTimeInMillis());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					manager.updateOneDataToEcalendarTableDataOnOtherData(remindData.id, jsonObject.toString());
				}
				CommonUtils.setAlarm(alarmManager, AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);


				SnoozeNotificationHelper.getInstance().showSnoozeNotification(calendar.getTimeInMillis(), remindData, getApplicationContext());
				CommonUtils.Toast(
						ApplicationManager.ctx,
						ApplicationManager.ctx.getString(R.string.post_next) + CommonUtils.getYearMonthDateString(ApplicationManager.ctx, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
								calendar.get(Calendar.DAY_OF_MONTH), true) + CommonUtils.intTo2String(calendar.get(Calendar.HOUR_OF_DAY)) + ":"
								+ CommonUtils.intTo2String(calendar.get(Calendar.MINUTE)));
			}
		}

		close();
	}

	/**
	 * The paused flag is set before posting so a queued MSG_START_ANIMATION does not restart the
	 * bounce while the window is hidden.
	 */
	@Override
	protected void onPause() {
		isPaused = true;
		if (messageHandler != null) {
			messageHandler.sendEmptyMessage(MSG_PAUSE_ANIMATION);
		}
		super.onPause();
	}

	/**
	 * Clearing isPaused first lets the MSG_START_ANIMATION sent here actually run.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;

		refreshRemainTime();

		if (animationPaused && messageHandler != null) {
			messageHandler.sendEmptyMessage(MSG_START_ANIMATION);
		}
		MLog.d("alarmRemind-- onResume");
	}

	/**
	 * If the window dies within 2000 ms of opening without a user action, it relaunches once in a
	 * new task without FLAG_SHOW_WHEN_LOCKED. The relaunched instance has showWhenLocked false, so
	 * it cannot trigger this again.
	 */
	@Override
	protected void onDestroy() {
		if (closeReceiver != null)
			unregisterReceiver(closeReceiver);
		super.onDestroy();
		if (!closedByUser && showWhenLocked && System.currentTimeMillis() - openTime < 2000) {
			Intent intent = new Intent(getApplicationContext(), AlarmRemindActivity.class);
			intent.putExtra("isActivityShowWhenLocked", false);
			intent.putExtra("festvial_id", festivalId);
			intent.putExtra("isPublicNotice", isPublicNotice);
			intent.putExtra("isFromNotifycation", isFromNotification);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	/**
	 * The receiver is registered here rather than in onCreate, so this window's own opening
	 * broadcast cannot close it. The data's type must match isPublicNotice, because the cast
	 * depends on it.
	 */
	@Override
	public void setDataRemindInfo(Object object) {
		closeReceiver = new CloseActivityReceiver();
		IntentFilter closeIntentFilter = new IntentFilter("Action_closeCurrentActivity");
		registerReceiver(closeReceiver, closeIntentFilter);

		if (isPublicNotice) {
			publicNotice = (ECalendarPublicNoticeBean) object;
			showPublicNotice();
		} else {
			remindData = (EcalendarTableDataBean) object;
			showUgcView();
		}
		refreshRemainTime();
		if (!isPaused) {
			messageHandler.sendEmptyMessage(MSG_START_ANIMATION);
		}
	}

	/**
	 * A null ad means no cover. An ad fills the image from the first entry of its comma-separated
	 * images, plus the attribution and note line. When the ad has no title, regular reminders fall
	 * back to their own note.
	 */
	@Override
	public void setCoverDisplay(final AdDex24Bean ad) {
		if (ad != null) {
			coverAd = ad;
			hasCover = true;

			if (!TextUtils.isEmpty(ad.images)) {
				String[] imgs = ad.images.split(",");
				if (imgs.length > 0) {
					coverImage.setImageUrl(imgs[0], R.drawable.remind_view_bg, new ETNetCustomView.LoadCallback() {

						@Override
						public void success(ETNetCustomView view) {
							coverLoaded = true;
							// The view event is reported only after the image loads successfully.
							TongjiHelper.eventTongji("view", coverAd.id, 6, coverAd.is_anchor, "", "");
						}

						@Override
						public void error(ETNetCustomView view, String msg) {
						}
					});
				}
			}

			if (!TextUtils.isEmpty(ad.advertiser)) {
				advertiserView.setText(ad.advertiser + getResources().getString(R.string.app_name));
			} else {
				advertiserView.setText(getResources().getString(R.string.come_from) + getResources().getString(R.string.app_name));
			}

			if (!TextUtils.isEmpty(ad.title)) {
				noteView.setVisibility(View.VISIBLE);
				noteView.setText(ad.title);
			} else {
				if (!isPublicNotice)
					updateNoteView();
			}
		} else {
			hasCover = false;
			advertiserView.setText(getResources().getString(R.string.come_from) + getResources().getString(R.string.app_name));
		}
	}

	/**
	 * Same fallback as a null cover: default attribution, and the reminder's own note for regular
	 * reminders.
	 */
	@Override
	public void getCoverFailed() {
		hasCover = false;
		advertiserView.setText(getResources().getString(R.string.come_from) + getResources().getString(R.string.app_name));
		if (!isPublicNotice)
			updateNoteView();
	}

	/**
	 * Without data the card cannot be shown, so the window shows a toast and closes.
	 */
	@Override
	public void getDataRemindInfoFailed() {
		CommonUtils.Toast(ApplicationManager.ctx, ApplicationManager.ctx.getString(R.string.remind_data_error));
		close();
	}

	/**
	 * Closes this window when another alarm window opens for the same id. Public and regular ids
	 * are matched separately, since the same number can belong to both kinds.
	 */
	class CloseActivityReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("Action_closeCurrentActivity".equals(intent.getAction())) {
				int noticeId = intent.getIntExtra("noticeId", -1);
				boolean isPublic = intent.getBooleanExtra("isPublicNotice", false);
				if (!isPublic) {
					if (remindData != null && remindData.id == noticeId)
						close();
				} else {
					if (publicNotice != null && publicNotice.id == noticeId)
						close();
				}
			}
		}
	}
}
