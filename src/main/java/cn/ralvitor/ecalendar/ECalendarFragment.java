/*
 * Drives the main calendar screen. A VerticalPagerView holds the month grid (mMonthView) on page 0
 * and the day card page (mHomeCardPage) on page 1, with week strips, a title, a today button and
 * several ad slots around them. The date being viewed lives in nowView_year/month/date and today's
 * date in mTodayYear/Month/Date. CalendarEventListener callbacks, the date picker, the today
 * button, a shake gesture and setTheDate write nowView_* and push it into the views through
 * setTheDate or refreshNowViewData, while the pager listener keeps each page in step as it
 * scrolls. Ad and credit results gathered in myApplicationManager tasks come back as messages to
 * mHandler, whose switch also handles the accelerometer and the auto-hide timers. onCreate reads
 * widget extras and starts the ad loads, init builds the view tree that onCreateView returns, and
 * onResume/onHiddenChanged route into onFragmentShow and onFragmentHide.
 */
package cn.ralvitor.ecalendar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.model.event.ActionEvent;
import cn.ralvitor.ecalendar.bus.event.CpcRewardShowEvent;
import cn.ralvitor.ecalendar.bus.event.CpcShowEvent;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.model.event.HomeRefreshEvent;
import cn.ralvitor.ecalendar.model.event.McUpdateEvent;
import cn.ralvitor.ecalendar.bus.event.ShowToDoEvent;
import cn.ralvitor.ecalendar.model.event.SyncEvent;
import cn.ralvitor.ecalendar.model.event.WeatherRefreshEvent;
import cn.ralvitor.ecalendar.common.AdPopup;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.CustomCircleView;
import cn.ralvitor.ecalendar.common.DataChangedEventFragment;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.GuidePreferenceHelper;
import cn.ralvitor.ecalendar.common.SysCalendarRepository;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.VerticalPagerView;
import cn.ralvitor.ecalendar.common.WeatherUpdater;
import cn.ralvitor.ecalendar.common.WeekViewController;
import cn.ralvitor.ecalendar.common.customviews.CalendarAdImageView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshImageBg;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.AppStateManager;
import cn.ralvitor.ecalendar.manager.BgSkinManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.settings.PreferenceSettingActivity;
import cn.ralvitor.ecalendar.sign.CreditTaskManager;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.share.OutShareHelper;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;
import cn.ralvitor.ecalendar.tools.wheel.DatePickerDialog;
import cn.ralvitor.ecalendar.widget.dialog.WeatherGuideDialog;
import cn.ralvitor.eloader.image.ETNetCustomView;
import cn.ralvitor.logger.Logger;
import cn.psea.sdk.PeacockManager;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class ECalendarFragment extends DataChangedEventFragment implements View.OnClickListener {

	/**
	 * Values compared with mPagerView.getCurScreen(). In the shown code page 0 is the page
	 * onPageSelected treats as the month grid and page 1 the day card page, so POSITION_WEEK (0)
	 * and POSITION_MONTH (1) are matched by value against those pages.
	 */
	public static final int	POSITION_FLIPWEEK	= 3;
	public static final int	POSITION_MONTH		= 1;
	public static final int	POSITION_MYDAY		= 2;
	public static final int	POSITION_WEEK		= 0;

	/**
	 * Public static so they can be set from outside this instance. onFragmentShow reads and clears
	 * isDrawDataOnMonthViewSettingChanged and isWeatherChanged, refreshNowViewData types 0 and 3
	 * consume isNeedResetHoliday, and isUseLandscapeWeek (-1 until init loads the setting) gates
	 * the landscape week screen in onOrientationChanged.
	 */
	public static boolean	isDrawDataOnMonthViewSettingChanged	= false;
	public static boolean	isNeedResetHoliday				= false;
	public static int		isUseLandscapeWeek				= -1;
	public static boolean	isWeatherChanged				= false;

	private CustomCircleView		mTodayBgView;
	private ETNetworkCustomView		mBottomAdIcon;
	private AdDex24Bean				mToutiaoAdBean;
	private CustomCircleView		mBottomRedCircle;
	private WeekViewController		mFlipWeekView;
	private CustomCircleView		mBottomRedPoint;
	private WeekViewController		mWeekView;
	private RelativeLayout			mBottomRedPointLayout;
	private TextView				mBottomAdTitle;
	DatePickerDialog				mDatePicker;
	private CalendarAdImageView		mSuspendAdView;
	private AdDex24Bean				mSuspendAdBean;
	private AdDex24Bean				mWeatherExportAdBean;
	private TextView				mCalendarDateText;
	private AppPreferences			mPreferences;
	private WeatherUpdater			mWeatherUpdater;
	// 上次处理传感器数据的时间和各轴数值
	private long					mLastSensorTime;
	private float					mLastX;
	private float					mLastY;
	private float					mLastZ;
	private SensorManager			mSensorManager;
	private Sensor					mSensor;
	private CreditTaskManager		mCreditTaskManager;
	private PeacockManager			mPeacockManager;
	private ETIconButtonTextView	mMoreBtn;
	private RelativeLayout			mThemeAdLayout;
	private RelativeLayout			mThemeAdContent;
	private Animation				mShineAnimation;
	private TextView				mThemeAdHelpText;
	private TextView				mThemeAdHelpBtn;
	private RelativeLayout			mTopBarLayout;
	private RelativeLayout			mOtherAppCpaLayout;
	private FragmentActivity		mActivity;
	private ETNetworkImageView		mOtherAppIcon;
	/**
	 * Date currently shown across the month grid, week strips and day card, with a 1-based month.
	 * It starts at today in init and may be replaced by the widget date. Every date-changing path
	 * writes all three fields before pushing them to the views.
	 */
	public int						nowView_date;
	public int						nowView_month;
	public int						nowView_year;
	private View					mRootView;
	private TextView				mOtherAppContent;
	// 今天的日期
	int								mTodayYear;
	private ImageView				mOtherAppCloseIv;
	int								mTodayMonth;
	private RelativeLayout			mOtherAppCpcLayout;
	int								mTodayDate;
	private ImageView				mOtherAppCpcCloseIv;
	private LinearLayout			mOtherAppRewardLayout;
	private PullToRefreshImageBg	mPullToRefreshView;
	private VerticalPagerView		mPagerView;
	private TextView				mTitleText;
	private ETADLayout				mAlarmAdLayout;
	private ProgressDialog			mProgressDialog;
	private ETNetworkCustomView		mAlarmIcon;
	private RelativeLayout			mTitleLayout;
	private AdDex24Bean				mAlarmAdBean;
	private ViewGroup				mTopView;
	private CustomCircleView		mAlarmRedPoint;
	private ETIconButtonTextView	mTodayBtn;
	private ETADLayout				mBottomAdLayout;
	/**
	 * Set by onEvent(SyncEvent) when the fragment is not selected; onFragmentShow clears it and
	 * runs a full refreshNowViewData(0) on the next show.
	 */
	public boolean					isNeedRefreshData	= false;
	/**
	 * Cached week-start setting; onFragmentShow redraws week titles and reloads only when the
	 * current setting differs from this value.
	 */
	private int						mWeekFirstDay		= 0;
	private CalendarPageView		mMonthView			= null;
	private HomeCardPage			mHomeCardPage		= null;
	private ImageView				mTodayMark			= null;
	private boolean					mIsDatePickerHandled	= false;
	/**
	 * Set when month data changes while page 1 is showing. The next setTheDate or reloadData of
	 * mMonthView passes it on or clears it, so the grid reloads once when it is next brought into
	 * view.
	 */
	private boolean					mIsMonthNeedRefresh	= false;
	private boolean					mIsDayNeedRefresh	= false;
	/**
	 * -1 means the activity was not opened with widget extras; any other value makes init start on
	 * mWidgetYear/Month/Date instead of today.
	 */
	private int						mBootFromWidget		= -1;
	private int						mWidgetYear			= -1;
	private int						mWidgetMonth		= -1;
	private int						mWidgetDate			= -1;
	private AppSettings				mSettings			= null;
	private MainActivity.MainPageListener	mMainPageListener	= null;
	private boolean					mIsSensorRegistered	= false;
	/**
	 * Cached show-type setting from init. onFragmentShow compares it with the current setting so
	 * the pager and month grid are told only on a change, and OnOneDaySelect uses value 1 to
	 * scroll to page 1 instead of updating the views in place.
	 */
	private int						mCalendarShowType	= 0;
	/**
	 * Last seen sync UID. When onFragmentShow finds a different non-empty UID, it stores it and
	 * gives the day card its date again.
	 */
	private String					mUid				= "";
	/**
	 * Set by downMonth before the pager moves. onPageSelected consumes it, so an arrow-driven page
	 * change is tracked apart from a swipe and is not counted toward the week-to-month guide
	 * counter.
	 */
	private boolean					mIsArrowClick		= false;
	private boolean					mIsHidden			= false;
	private boolean					mIsMcShowMonth		= false;
	/**
	 * Cache key for the in-app message. It is set from ActionEvent and always reset to empty in
	 * showMainToast's finally block, so each action is looked up at most once.
	 */
	private String					mToastAction		= "";
	/**
	 * Becomes true the first time message 11 shows the top bar; from then on showMainToast returns
	 * immediately.
	 */
	private boolean					mHasShownTab		= false;
	private boolean					mIsResumed			= false;
	private boolean					mIsFirstLoad		= true;
	public boolean					refreshData			= false;

	/**
	 * Called by myApplicationManager when one month's data changes. On page 0 every view is
	 * refreshed at once. On page 1 the card and week strips refresh, and mMonthView is only marked
	 * stale through mIsMonthNeedRefresh, so its reload waits for the next onScrollStart(1) or
	 * refreshNowViewData. Any other page is ignored.
	 */
	private ApplicationManager.MonthDataChangeListener mMonthDataChangeListener = new ApplicationManager.MonthDataChangeListener() {

		@Override
		public void oneMonthDataChanged(boolean needChangeColor, int year, int month) {
			int pageIndex = mPagerView.getCurScreen();
			switch (pageIndex) {
			case POSITION_WEEK:
				if (mMonthView != null) {
					mMonthView.notifyDataSetChanged(year, month);
				}
				mIsMonthNeedRefresh = false;
				if (mHomeCardPage != null) {
					Logger.e("main data notify data set changed");
					mHomeCardPage.notifyDataSetChanged(needChangeColor, year, month);
				}
				mIsDayNeedRefresh = false;
				if (mFlipWeekView != null) {
					mFlipWeekView.notifyDataSetChanged(year, month);
				}
				if (mWeekView != null) {
					mWeekView.notifyDataSetChanged(year, month);
				}
				break;
			case POSITION_MONTH:
				if (mHomeCardPage != null) {
					Logger.e("main data rnotify data set changed");
					mHomeCardPage.notifyDataSetChanged(needChangeColor, year, month);
				}
				if (mFlipWeekView != null) {
					mFlipWeekView.notifyDataSetChanged(year, month);
				}
				if (mWeekView != null) {
					mWeekView.notifyDataSetChanged(year, month);
				}
				mIsDayNeedRefresh = false;
				mIsMonthNeedRefresh = true;
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Passed to the month grid, both WeekViewControllers and the day card in init; those views
	 * report taps, swipes and tab requests back to this fragment through it.
	 */
	private CalendarEventListener mCalendarEventListener = new CalendarEventListener() {

		@Override
		public void OnOneDayLongClick(CnDayBean clickDate) {
			// Both timestamps come from one Calendar whose time of day stays at now, so only year,
			// month and day differ and the comparison orders the two dates. The month is
			// decremented because Calendar months are zero-based.
			Calendar calendar = Calendar.getInstance();
			calendar.set(clickDate.normalYear, clickDate.normalMonth - 1, clickDate.normalDate);
			long clickTimes = calendar.getTimeInMillis();
			calendar.set(mTodayYear, mTodayMonth - 1, mTodayDate);
			long nowTimes = calendar.getTimeInMillis();
			Intent i = new Intent(mActivity, UGCDataAddActivity.class);
			// selectType 1 for a day before today, 0 for today or a later day.
			if (clickTimes < nowTimes) {
				i.putExtra("selectType", 1);
			} else {
				i.putExtra("selectType", 0);
			}
			i.putExtra("year", clickDate.normalYear);
			i.putExtra("month", clickDate.normalMonth);
			i.putExtra("date", clickDate.normalDate);
			startActivity(i);
		}

		// sourceId and position tell which view reported the selection. sourceId 1 or position 1
		// updates the day card and week strips, sourceId 2 updates only the week strips, and any
		// other source only refreshes the title, today button and today mark.
		@Override
		public void OnOneDaySelect(int sourceId, int position, int nowYear, int nowMonth, int nowDate, String nowConstellvaryName, String nowJieqiName, String nowJieri) {
			nowView_year = nowYear;
			nowView_month = nowMonth;
			nowView_date = nowDate;
			updateTitleDate();
			if (nowView_date != mTodayDate || nowView_month != mTodayMonth || nowView_year != mTodayYear) {// 当不是今天是显示今天按钮
				if (position == 1) {
					JSONObject extra = new JSONObject();
					try {
						// Packs the date as year*10000 + month*100 + day before the empty-string
						// concatenation, so month 3 and day 7 give a value ending in 0307. The
						// arithmetic runs first because + is evaluated left to right.
						extra.put("date", nowView_year * 10000 + nowMonth * 100 + nowDate + "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (mPeacockManager != null) {
						mPeacockManager.onEvent(mActivity, "date-select", extra);
					}
				}
				// The visibility check makes the shine animation start only when the today button
				// first appears, not on every later selection of another non-today day. The alarm
				// ad stays hidden while the button shows and is restored through
				// refreshAlarmAdVisibility.
				if (mTodayBtn.getVisibility() != View.VISIBLE) {
					mTodayBtn.setVisibility(View.VISIBLE);
					startTodayShine();
					if (mAlarmAdLayout != null) {
						mAlarmAdLayout.setVisibility(View.GONE);
					}
				}
			} else {
				if (mTodayBtn.getVisibility() != View.INVISIBLE) {
					mTodayBgView.setVisibility(View.INVISIBLE);
					mTodayBgView.clearAnimation();
					mTodayBtn.setVisibility(View.INVISIBLE);
					refreshAlarmAdVisibility();
				}
			}
			if (sourceId == 1 || position == 1) {
				if (mHomeCardPage != null) {
					mIsDayNeedRefresh = false;
					// With show type 1 and the pager on page 0, message 13 scrolls to page 1
					// instead. onPageSelected(1) then sets the card date itself, because show type
					// is 1.
					if (position == 1 && mCalendarShowType == 1 && getCurScreen() == POSITION_WEEK) {
						mHandler.sendEmptyMessageDelayed(13, 0);
					} else {
						mHomeCardPage.setTheDate(nowView_year, nowView_month, nowView_date, mIsDayNeedRefresh);
						if (mFlipWeekView != null) {
							mFlipWeekView.setTheDate(nowView_year, nowView_month, nowView_date, mIsDayNeedRefresh);
						}
						if (mWeekView != null) {
							mWeekView.setTheDate(nowView_year, nowView_month, nowView_date, mIsDayNeedRefresh);
						}
					}
				}
			} else if (sourceId == 2) {
				if (mFlipWeekView != null) {
					mFlipWeekView.setTheDate(nowView_year, nowView_month, nowView_date, mIsDayNeedRefresh, position == -1);
				}
				if (mWeekView != null) {
					mWeekView.setTheDate(nowView_year, nowView_month, nowView_date, mIsDayNeedRefresh, position == -1);
				}
				mIsDayNeedRefresh = false;
			}
			if (mTodayMark != null) {
				if (nowView_date == mTodayDate && nowView_month == mTodayMonth && nowView_year == mTodayYear) {
					if (mTodayMark.getVisibility() != View.VISIBLE) {
						mTodayMark.setVisibility(View.VISIBLE);
					}
				} else {
					if (mTodayMark.getVisibility() != View.INVISIBLE) {
						mTodayMark.setVisibility(View.INVISIBLE);
					}
				}
			}
		}

		@Override
		public void bottomTabChange(int showType) {
			if (showType == 0) {
				mCalendarDateText.setVisibility(View.VISIBLE);
			} else {
				mCalendarDateText.setVisibility(View.VISIBLE);
			}
		}

		// Arrow press: marks the change as arrow-driven, then firstTabClick(false) either scrolls
		// from page 0 to page 1 or moves the card.
		@Override
		public void downMonth() {
			mIsArrowClick = true;
			FeedTracker.home_start(mActivity, "calendar", "arrowClick2Expand");
			firstTabClick(false);
		}

		@Override
		public void hideMainTab() {
			if (mMainPageListener != null) {
				mMainPageListener.hideTab();
			}
		}

		// mIsShowTab prevents re-sending. Message 10 is queued only on a true-to-false change, and
		// showTab below queues 11 only on the opposite change.
		@Override
		public void hideTab() {
			if (mIsShowTab) {
				mIsShowTab = false;
				mHandler.sendEmptyMessage(10);
			}
		}

		// Reports a swipe with orient 4 for item 0 and 3 for any other item. A swipe with item 1
		// also drops a pending week-guide message.
		@Override
		public void scrollType(int item) {
			JSONObject extra = new JSONObject();
			try {
				extra.put("path", "cn.ralvitor.ecalendar.ECalendarFragment");
				if (item == 0) {
					extra.put("orient", "4");
				} else {
					extra.put("orient", "3");
				}
				extra.put("components", "calender");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			PeacockManager.getInstance(mActivity, AppConstants.exitPageDir).onEvent(mActivity, "scr-swipe", extra);
			if (item == 1 && mHandler.hasMessages(HANDLER_WEEK_GUIDE)) {
				mHandler.removeMessages(HANDLER_WEEK_GUIDE);
			}
		}

		@Override
		public void showMainTab() {
			if (mMainPageListener != null) {
				mMainPageListener.showTab();
			}
		}

		@Override
		public void showTab() {
			if (!mIsShowTab) {
				mIsShowTab = true;
				mHandler.sendEmptyMessage(11);
			}
		}

		@Override
		public void showHomeBoxGuide() {
		}
	};

	private boolean mNeedCheckGuide = true;

	/**
	 * Accelerometer callback used for two things: shaking to return to today, and a coarse screen
	 * angle passed to onOrientationChanged.
	 */
	private SensorEventListener mSensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			long curTime = System.currentTimeMillis();
			long gapTime = curTime - mLastSensorTime;
			// Samples closer than 80 ms apart are dropped without updating mLastX/Y/Z, so deltas
			// are always measured over at least 80 ms.
			if (gapTime < 80) {
				return;
			}
			mLastSensorTime = curTime;
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			float deltaX = x - mLastX;
			float deltaY = y - mLastY;
			float deltaZ = z - mLastZ;
			mLastX = x;
			mLastY = y;
			mLastZ = z;

			// 摇一摇回到今天
			double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / gapTime * 10000;
			// speed is the length of the change vector per millisecond, scaled by 10000. For
			// example, a delta length of 25 over a 100 ms gap gives 25 / 100 * 10000 = 2500, just
			// enough to count as a shake.
			if (speed >= 2500) {
				if (nowView_date != mTodayDate || nowView_month != mTodayMonth || nowView_year != mTodayYear) {
					// While the day card is scrolling the shake is ignored, and this return also
					// skips the orientation check below for this sample.
					if (mHomeCardPage.getIsScrollIng()) {
						return;
					}
					// Same reset as the today button. It moves to today, hides the button and
					// shine, restores the alarm ad, scrolls to page 0 with firstTabClick(true) and
					// pushes the date with type 4.
					nowView_year = mTodayYear;
					nowView_month = mTodayMonth;
					nowView_date = mTodayDate;
					mTodayBtn.setVisibility(View.INVISIBLE);
					mTodayBgView.setVisibility(View.INVISIBLE);
					mTodayBgView.clearAnimation();
					refreshAlarmAdVisibility();
					firstTabClick(true);
					refreshNowViewData(4);
				}
			}

			// 根据重力方向计算屏幕旋转角度
			float gravityX = -event.values[0];
			float gravityY = -event.values[1];
			float gravityZ = -event.values[2];
			// Gravity is the negated reading. If the horizontal part is less than half the
			// vertical part (4*(x²+y²) < z²), the device is within about 26.6 degrees of flat and
			// no angle is computed.
			float sumOfSquares = gravityX * gravityX + gravityY * gravityY;
			if (4 * sumOfSquares < gravityZ * gravityZ) {
				return;
			}
			final float kRadiansToDegrees = 180 / (float) Math.PI;
			// Angle of the horizontal gravity direction in degrees, normalised to 0..359 below.
			// Upright portrait reads about (0, 9.8, 0): atan2(9.8, 0) is 90, so orientation is 0.
			// A reading of about (9.8, 0, 0) gives atan2(0, -9.8) = 180, orientation -90,
			// normalised to 270.
			int orientation = 90 - Math.round(kRadiansToDegrees * (float) Math.atan2(-gravityY, gravityX));

			while (orientation >= 360) {
				orientation -= 360;
			}
			while (orientation < 0) {
				orientation += 360;
			}
			// Only angles within 10 degrees of 90, 270 or 0 map to rotation codes 3, 1 and 0.
			// Angles in between, and exactly 0, leave the last orientation unchanged.
			if (orientation > 80 && orientation < 100) {
				onOrientationChanged(3);
			} else if (orientation > 260 && orientation < 280) {
				onOrientationChanged(1);
			} else if ((orientation > 350 && orientation < 360) || (orientation > 0 && orientation < 10)) {
				onOrientationChanged(0);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	/**
	 * -1 until the first accepted reading; onOrientationChanged uses that first reading only as a
	 * baseline.
	 */
	private int mLastOrientation = -1;

	/**
	 * What-codes for mHandler. The plain numbers used elsewhere (-2, -1, 6, 8, 10 to 13 and 20011)
	 * share the same switch, so a new code must avoid all of them.
	 */
	private final int HANDLER_REGISTER_SENSOR = 20001;
	private final int HANDLER_UNREGISTER_SENSOR = 20002;
	private final int HANDLER_SHOW_CREDIT_TOAST = 20003;
	private final int HANDLER_ALARM_AD = 20004;
	private final int HANDLER_SPARE = 20005;
	private final int HANDLER_WEEK_GUIDE = 20006;
	private final int HANDLER_HIDE_CPA = 20007;
	private final int HANDLER_HIDE_CPC = 20008;
	private final int HANDLER_HIDE_CPC_REWARD = 20009;
	private final int HANDLER_TOUTIAO_AD = 20010;
	private final int HANDLER_WEATHER_EXPORT_AD = 20013;
	private final int HANDLER_SUSPEND_AD = 20012;

	MessageHandler mHandler = new MessageHandler();
	/**
	 * True while the day card has asked for the top bar through showTab. It blocks the date picker
	 * and today button and keeps setViewAlpha from fading the title.
	 */
	private boolean mIsShowTab = false;
	/**
	 * Last page reported by onPageSelected. It starts at 1, so the first arrival on page 0 is
	 * tracked as a swipe expand.
	 */
	private int mCurrentPage = 1;

	/**
	 * Keeps the views in step with the vertical pager. onScrollStart pushes the current date into
	 * the views of the other page, onPageSelected re-enables the arriving page and records
	 * tracking, and the title is refreshed after each settled page.
	 */
	private VerticalPagerView.OnPageChangeListener mPageChangeListener = new VerticalPagerView.OnPageChangeListener() {
		@Override
		public void onPageSelected(int page) {
			if (page == 0) {
				mMonthView.onSelected(true);
				// Arrow-driven changes were already tracked in downMonth. Only a swipe arriving
				// from another page scrolls the card back up, clears the background guide flag and
				// counts toward the week-to-month counter, which stops at 3.
				if (mIsArrowClick) {
					mIsArrowClick = false;
				} else if (mCurrentPage != 0) {
					FeedTracker.home_start(mActivity, "calendar", "slide2Expand");
					if (mHomeCardPage != null) {
						mHomeCardPage.setScrollToTop(200);
					}
					if (GuidePreferenceHelper.getInstance(mActivity).getIsCheckMainBgGuide()) {
						GuidePreferenceHelper.getInstance(mActivity).setIsCheckMainBgGuide(false);
					}
					if (GuidePreferenceHelper.getInstance(mActivity).getTimeFromWeek2Month() < 3) {
						GuidePreferenceHelper.getInstance(mActivity).setTimeFromWeek2Month(
								GuidePreferenceHelper.getInstance(mActivity).getTimeFromWeek2Month() + 1);
					}
					MLog.d("debuguser--->VerticalPagerView.POSITION_0");
				}
				mCurrentPage = 0;
				// Page 0 disables the card's own vertical scrolling and page 1 re-enables it, so
				// the card scrolls only when it is the visible page.
				mHomeCardPage.setIsCanUpDownScroll(false);
			} else if (page == 1) {
				if (mCurrentPage == 0 && mHandler.hasMessages(HANDLER_WEEK_GUIDE)) {
					mHandler.removeMessages(HANDLER_WEEK_GUIDE);
				}
				// Pairs with onScrollStart. With show type 1 the card date is set only after
				// arriving here; with any other type it was already set when the scroll began.
				if (mSettings.getCalendarShowType() == 1) {
					mHomeCardPage.setTheDate(nowView_year, nowView_month, nowView_date, mIsDayNeedRefresh);
				}
				mFlipWeekView.onSelected(true);
				mWeekView.onSelected(true);
				if (mIsArrowClick) {
					mIsArrowClick = false;
				} else {
					FeedTracker.home_start(mActivity, "calendar", "slide2Retract");
				}
				mCurrentPage = 1;
				mHomeCardPage.setIsCanUpDownScroll(true);
			}
			if (mHomeCardPage != null) {
				mHomeCardPage.setStatus(page, true);
			}
			updateTitleDate();
		}

		@Override
		public void onScrollStart(int page) {
			// Selection is cleared on every view when a scroll starts and restored for the
			// arriving page in onPageSelected.
			mMonthView.onSelected(false);
			if (mFlipWeekView != null) {
				mFlipWeekView.onSelected(false);
			}
			if (mWeekView != null) {
				mWeekView.onSelected(false);
			}
			if (page == 0) {
				if (mSettings.getCalendarShowType() != 1) {
					mHomeCardPage.setTheDate(nowView_year, nowView_month, nowView_date, mIsDayNeedRefresh);
				}
				if (mFlipWeekView != null) {
					mFlipWeekView.setTheDate(nowView_year, nowView_month, nowView_date, mIsDayNeedRefresh);
				}
				if (mWeekView != null) {
					mWeekView.setTheDate(nowView_year, nowView_month, nowView_date, mIsDayNeedRefresh);
				}
				mIsDayNeedRefresh = false;
			} else if (page == 1) {
				// The month grid receives the pending mIsMonthNeedRefresh flag, which is then
				// cleared, so one stale mark causes one reload.
				mMonthView.setTheDate(nowView_year, nowView_month, nowView_date, mIsMonthNeedRefresh);
				mIsMonthNeedRefresh = false;
			}
		}

		@Override
		public void onTouchPageChange(int page) {
			ActionEvent event = new ActionEvent();
			// Page 0 posts action 2 and any other page action 1 to EventBus.
			// onEventMainThread(ActionEvent) in this class stores such an action as the cache key
			// used by showMainToast.
			event.action = page == 0 ? "2" : "1";
			EventBus.getDefault().post(event);
		}

		@Override
		public void onAnimationStart(int page) {
		}
	};

	/**
	 * Forwards each pull and touch callback to mMainPageListener when one has been set; the last
	 * two callbacks do nothing here.
	 */
	private PullToRefreshImageBg.ImageBgPullListener mPullListener = new PullToRefreshImageBg.ImageBgPullListener() {
		@Override
		public void onClickPosition(long time, float x, float y) {
			if (mMainPageListener != null) {
				mMainPageListener.onClickPosition(time, x, y);
			}
		}

		@Override
		public void onLeftRightScrollTouchUp() {
			if (mMainPageListener != null) {
				mMainPageListener.onLeftRightScrollTouchUp();
			}
		}

		@Override
		public void onLongClick() {
			if (mMainPageListener != null) {
				mMainPageListener.onLongClick();
			}
		}

		@Override
		public void onPullToNextPage(int screen) {
			if (mMainPageListener != null) {
				mMainPageListener.onPullToNextPage(screen);
			}
		}

		@Override
		public void onPullToPrePage() {
			if (mMainPageListener != null) {
				mMainPageListener.onPullToPrePage();
			}
		}

		@Override
		public void onRefreshCompleted(int screen) {
			if (mMainPageListener != null) {
				mMainPageListener.refreshCompleted(screen);
			}
		}

		@Override
		public void onRefreshing(int scrollXFromStart) {
			if (mMainPageListener != null) {
				mMainPageListener.refreshAlphaValue(scrollXFromStart);
			}
		}

		@Override
		public void onPageNoChanged() {
		}

		@Override
		public void onPullToResfresh() {
		}
	};

	/**
	 * Set only in the TodayAdManager callback; until then each getTodayViewAd call requests the ad
	 * again.
	 */
	boolean mIsTodayAdLoaded = false;

	/**
	 * Runs on resume while not hidden and when the fragment is unhidden. It applies settings that
	 * may have changed while away (week start, show type, month display flags) and consumes the
	 * static refresh flags. It then re-registers the sensor, checks the sync UID and share result,
	 * records page entry, and tries the in-app message and the alert banner.
	 */
	private void onFragmentShow() {
		mIsResumed = true;

		// mNeedCheckGuide is set back to true at the end of this method, so this branch runs on
		// each show. A set guide flag is cleared without a message; otherwise HANDLER_WEEK_GUIDE
		// is queued after 1.5 s, and a swipe removes it.
		if (mNeedCheckGuide) {
			mNeedCheckGuide = false;
			if (GuidePreferenceHelper.getInstance(mActivity).getIsCalendar2WeekGuide()) {
				GuidePreferenceHelper.getInstance(mActivity).setIsCalendar2WeekGuide(false);
			} else {
				mHandler.sendEmptyMessageDelayed(HANDLER_WEEK_GUIDE, 1500);
			}
		}

		int weekFirstDay = mSettings.getWeekFirstDay();
		// A new week start redraws all weekday headers, passes the current year and month to the
		// pager, and reloads the month grid and week strips via type 1. Only then is the new value
		// cached.
		if (weekFirstDay != mWeekFirstDay) {
			if (mMonthView != null) {
				mMonthView.setWeekTitles();
			}
			if (mFlipWeekView != null) {
				mFlipWeekView.setWeekTitles();
			}
			if (mWeekView != null) {
				mWeekView.setWeekTitles();
			}
			if (mPagerView != null) {
				mPagerView.calendarWeekChanged(nowView_year, nowView_month);
			}
			refreshNowViewData(1);
			mWeekFirstDay = weekFirstDay;
		}

		if (isNeedRefreshData) {
			isNeedRefreshData = false;
			refreshNowViewData(0);
		}
		if (isWeatherChanged) {
			isWeatherChanged = false;
			mWeatherUpdater.refreshNowWeather(1);
		}
		int showType = mSettings.getCalendarShowType();
		if (mCalendarShowType != showType) {
			mCalendarShowType = showType;
			if (mPagerView != null) {
				mPagerView.calendarShowTypeChanged();
			}
			if (mMonthView != null) {
				mMonthView.calendarShowTypeChanged();
			}
		}
		boolean isMcShow = mPreferences.getIsMcShowMonth();
		if (mIsMcShowMonth != isMcShow) {
			mIsMcShowMonth = isMcShow;
			if (mMonthView != null) {
				mMonthView.onMcShowChanged();
			}
		}
		if (isDrawDataOnMonthViewSettingChanged) {
			isDrawDataOnMonthViewSettingChanged = false;
			if (mMonthView != null) {
				mMonthView.onDrawDataSettingChanged();
			}
		}

		// Registration goes through mHandler like the unregistration in onFragmentHide, so the two
		// requests run in the order they were posted.
		mHandler.sendEmptyMessage(HANDLER_REGISTER_SENSOR);
		// Only a non-empty UID that differs from the cached one triggers a card update; an empty
		// UID leaves mUid as it was.
		if (!TextUtils.isEmpty(SyncSettings.getInstance(mActivity.getApplicationContext()).getUID())) {
			if (!mUid.equals(SyncSettings.getInstance(mActivity.getApplicationContext()).getUID())) {
				mUid = SyncSettings.getInstance(mActivity.getApplicationContext()).getUID();
				if (mHomeCardPage != null) {
					mHomeCardPage.setTheDate(nowView_year, nowView_month, nowView_date, mIsDayNeedRefresh);
				}
			}
		}
		// 处理微信分享的回调，上传分享任务
		if (OutShareHelper.isWeixinShareSuccess) {
			// The flag is cleared before uploading, so a later show does not upload the same share
			// again.
			OutShareHelper.isWeixinShareSuccess = false;
			uploadShareTask();
		}
		// MobclickAgent page timer started here and ended in onFragmentHide with the same page
		// name. The act-access event below pairs enter with exit in the same way.
		MobclickAgent.onPageStart("main.calendarView.calendar");
		JSONObject extra = new JSONObject();
		try {
			extra.put("path", "cn.ralvitor.ecalendar.ECalendarFragment");
			extra.put("action", "enter");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PeacockManager.getInstance(mActivity, AppConstants.exitPageDir).onEvent(mActivity, "act-access", extra);
		tongjiMainIcon();

		// Between the reset to false above and the reset to true below the flag is false, so the
		// card's onResume runs on each show.
		if (!mNeedCheckGuide) {
			if (mHomeCardPage != null) {
				mHomeCardPage.onResume();
			}
		}
		mNeedCheckGuide = true;
		// Both run last so they see mIsResumed already true; checkHomeAlertBanner returns at once
		// otherwise.
		showMainToast();
		checkHomeAlertBanner();
	}

	/**
	 * Uploads the share task only if CreditTaskManager reports it as needed. The callback shows a
	 * credit toast through mHandler when credits > 0, and records the upload time only when status
	 * is 1000.
	 */
	private void uploadShareTask() {
		// 上传分享任务
		if (mCreditTaskManager.getIsNeedUploadTask("ZHWNL_SHARE")) {
			mCreditTaskManager.upLoadTask("ZHWNL_SHARE", new CreditTaskManager.UploadTaskCallback() {
				@Override
				public void onFinish(String result, boolean hasResult) {
					if (hasResult) {
						try {
							JSONObject json = new JSONObject(result);
							JSONObject dataObj = json.optJSONObject("data");
							if (dataObj != null) {
								int credits = dataObj.optInt("credits");
								String task_name = dataObj.optString("task_name");
								if (credits > 0) {
									// Credits go in arg1 and the task name in obj;
									// HANDLER_SHOW_CREDIT_TOAST builds the text on mHandler's
									// thread.
									mHandler.obtainMessage(HANDLER_SHOW_CREDIT_TOAST, credits, credits, task_name).sendToTarget();
								}
							}
							if (json.optInt("status") == 1000) {
								mCreditTaskManager.setTaskUploadTimeStamp("ZHWNL_SHARE", System.currentTimeMillis());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}, "");
		}
	}

	/**
	 * Reads the launch extras of the host activity; each value defaults to -1 when absent. init
	 * reads mBootFromWidget, so this must run before init.
	 */
	private void readWidgetIntent() {
		Intent intent = mActivity.getIntent();
		mBootFromWidget = intent.getIntExtra("bootInterfaceFromWidget", -1);
		mWidgetYear = intent.getIntExtra("yearFromWidget", -1);
		mWidgetMonth = intent.getIntExtra("monthFromWidget", -1);
		mWidgetDate = intent.getIntExtra("dateFromWidget", -1);
	}

	/**
	 * The ad loaders share one pattern. Each tries the cached JSON for a slot first and posts it
	 * to mHandler at once; if that is empty, it fetches from the network in a myApplicationManager
	 * task and posts only a non-empty result. Unlike the other loaders, this one returns early
	 * when CommonUtils.isBlockLoadAds() is true.
	 */
	private void loadSuspendAd() {
		if (CommonUtils.isBlockLoadAds()) {
			return;
		}
		String adJsonData = mPeacockManager.getCommonADJSONData(mActivity, 75, "home_suspend");
		if (TextUtils.isEmpty(adJsonData)) {
			myApplicationManager.execute(new Runnable() {
				@Override
				public void run() {
					String webnetJsonData = mPeacockManager.getCommonADJSONDataNet(mActivity, 75, "home_suspend");
					if (!TextUtils.isEmpty(webnetJsonData)) {
						mHandler.obtainMessage(HANDLER_SUSPEND_AD, webnetJsonData).sendToTarget();
					}
				}
			});
		} else {
			mHandler.obtainMessage(HANDLER_SUSPEND_AD, adJsonData).sendToTarget();
		}
	}

	/**
	 * Slot 14 with an empty key; the result is handled by HANDLER_ALARM_AD.
	 */
	private void loadAlarmAd() {
		String adJsonData = mPeacockManager.getCommonADJSONData(mActivity, 14, "");
		if (TextUtils.isEmpty(adJsonData)) {
			myApplicationManager.execute(new Runnable() {
				@Override
				public void run() {
					String adJsonData = mPeacockManager.getCommonADJSONDataNet(mActivity, 14, "");
					if (!TextUtils.isEmpty(adJsonData)) {
						mHandler.obtainMessage(HANDLER_ALARM_AD, adJsonData).sendToTarget();
					}
				}
			});
		} else {
			mHandler.obtainMessage(HANDLER_ALARM_AD, adJsonData).sendToTarget();
		}
	}

	/**
	 * Fallback chain: cached slot 62, then network slot 62, then cached slot 39
	 * home_export_weather, the last posted as HANDLER_WEATHER_EXPORT_AD. A non-empty cached slot
	 * 62 ends the chain, so the weather entry is not loaded in that case.
	 */
	private void loadToutiaoAd() {
		String adJsonData2 = mPeacockManager.getCommonADJSONData(mActivity, 62, "home_toutiao_icon");
		if (TextUtils.isEmpty(adJsonData2)) {
			myApplicationManager.execute(new Runnable() {
				@Override
				public void run() {
					String webnetJsonData = mPeacockManager.getCommonADJSONDataNet(mActivity, 62, "home_toutiao_icon");
					if (!TextUtils.isEmpty(webnetJsonData)) {
						mHandler.obtainMessage(HANDLER_TOUTIAO_AD, webnetJsonData).sendToTarget();
					} else {
						String adJsonData = mPeacockManager.getCommonADJSONData(mActivity, 39, "home_export_weather");
						if (!TextUtils.isEmpty(adJsonData)) {
							mHandler.obtainMessage(HANDLER_WEATHER_EXPORT_AD, adJsonData).sendToTarget();
						}
					}
				}
			});
		} else {
			mHandler.obtainMessage(HANDLER_TOUTIAO_AD, adJsonData2).sendToTarget();
		}
	}

	/**
	 * Maps pager page 1 to view type 2 (day card) and every other page to type 1 (month grid).
	 */
	private int getVisibleViewType() {
		if (mPagerView.getCurScreen() == 1) {
			return 2;
		}
		return 1;
	}

	/**
	 * Offers at most the first alert-banner ad. It does so only while resumed with the top bar
	 * hidden, not on a new user's first open, and not when preferences already mark that ad id as
	 * shown.
	 */
	private void checkHomeAlertBanner() {
		if (mIsResumed && !mIsShowTab) {
			if (AppStateManager.getInstance().isNewUserFirstOpen()) {
				return;
			}
			String bannerJson = mPeacockManager.getCommonADJSONData(mActivity, 39, "home_alert_banner");
			if (!TextUtils.isEmpty(bannerJson)) {
				AppPreferences preferences = AppPreferences.getInstance(mActivity);
				AdDex24ListBean listBean = AdDex24ListBean.parseData(bannerJson, preferences);
				if (listBean != null && listBean.adDex24Beans.size() > 0) {
					AdDex24Bean adDex24Bean = listBean.adDex24Beans.get(0);
					if (adDex24Bean != null) {
						if (preferences.getHomeImageIsShow(adDex24Bean.id)) {
							return;
						}
						showAdPopup(adDex24Bean);
					}
				}
			}
		}
	}

	/**
	 * Reverse of showTopBar: the title layout returns to full alpha and the suspend ad reappears.
	 * It is skipped when the activity is gone or finishing, since it runs from a queued message.
	 */
	private void hideTopBar() {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		mTopBarLayout.clearAnimation();
		mTopBarLayout.setVisibility(View.GONE);
		com.nineoldandroids.view.ViewHelper.setAlpha(mTitleLayout, 1.0F);
		mSuspendAdView.show();
	}

	/**
	 * Does nothing unless the layout is visible. The layout fades out over 250 ms and is set to
	 * GONE only when the fade ends, so a repeated call before then restarts the fade.
	 */
	private void hideThemeAdView() {
		if (mThemeAdLayout.getVisibility() == View.VISIBLE) {
			AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
			alphaAnimation.setDuration(250);
			alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					mThemeAdLayout.setVisibility(View.GONE);
				}
			});
			mThemeAdLayout.clearAnimation();
			mThemeAdLayout.startAnimation(alphaAnimation);
		}
	}

	/**
	 * Each hide also removes the matching pending auto-hide message, so a manual close leaves no
	 * timer behind.
	 */
	private void hideCpcReward() {
		mHandler.removeMessages(HANDLER_HIDE_CPC_REWARD);
		mOtherAppRewardLayout.setVisibility(View.GONE);
	}

	private void hideCpc() {
		mHandler.removeMessages(HANDLER_HIDE_CPC);
		mOtherAppCpcLayout.setVisibility(View.GONE);
	}

	private void hideCpa() {
		mHandler.removeMessages(HANDLER_HIDE_CPA);
		mOtherAppCpaLayout.setVisibility(View.GONE);
	}

	/**
	 * Acts only on a change of rotation code after the first reading. Turning to code 1 (about 270
	 * degrees) while the pager is on page 0 and the landscape-week setting is 1 opens
	 * WeekActivity.
	 */
	private void onOrientationChanged(int calendarRotation) {

		if (mLastOrientation == -1) { // 第一次进入页面不触发动作
			mLastOrientation = calendarRotation;
			return;
		}

		Activity activity = mActivity;
		if (activity != null && !activity.isFinishing() && mLastOrientation != calendarRotation) {
			mLastOrientation = calendarRotation;
			if (calendarRotation == 1 && isUseLandscapeWeek == 1) {
				if (mPagerView != null && mPagerView.getCurScreen() == 0) {
					openLandscapeWeek();
				}
			}
		}
	}

	private void openLandscapeWeek() {
		Intent i = new Intent(mActivity, WeekActivity.class);
		i.putExtra("nowView_year", nowView_year);
		i.putExtra("nowView_month", nowView_month);
		i.putExtra("nowView_date", nowView_date);
		// Launched through the activity, so the result for FLAG_JUMPTOWEEKACTIVITY is delivered to
		// the activity's onActivityResult, not this fragment's.
		mActivity.startActivityForResult(i, AppConstants.FLAG_JUMPTOWEEKACTIVITY);
	}

	/**
	 * The stored preference is the id,redRemindTime pair written by the alarm ad click. The dot
	 * shows once the remind time has passed unless that exact pair was stored. A value without a
	 * comma makes split[1] throw, which is caught and counts as not seen.
	 */
	private void updateAlarmRedPoint(final AdDex24Bean adDex24Bean) {
		String redRemindIdAndTime = mPreferences.getMainPageRedPointIDAndTime();
		boolean isIsIdTimeSame = false;
		if (!TextUtils.isEmpty(redRemindIdAndTime)) {
			try {
				String[] split = TextUtils.split(redRemindIdAndTime, ",");
				isIsIdTimeSame = TextUtils.equals(split[0], String.valueOf(adDex24Bean.id)) && TextUtils.equals(split[1], String.valueOf(adDex24Bean.redRemindTime));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (System.currentTimeMillis() >= adDex24Bean.redRemindTime && !isIsIdTimeSame) {
			mAlarmRedPoint.setVisibility(View.VISIBLE);
		} else {
			mAlarmRedPoint.setVisibility(View.GONE);
		}
	}

	/**
	 * Same rule as the alarm dot, but keyed per ad id with a stored long; a stored 0 means nothing
	 * was recorded. A null bean or redRemindTime <= 0 never shows a dot. For example, a past
	 * redRemindTime of 500 with 500 stored hides the dot, and with 400 stored shows it.
	 */
	private void updateBottomRedPoint(final AdDex24Bean adDex24Bean, View view) {
		boolean isIsIdTimeSame = false;
		if (adDex24Bean != null && adDex24Bean.redRemindTime > 0) {
			long red = mPreferences.getMainPageToutiaoRedIdAndTime(adDex24Bean.id);
			if (red != 0 && (red == adDex24Bean.redRemindTime)) {
				isIsIdTimeSame = true;
			}

			if (System.currentTimeMillis() >= adDex24Bean.redRemindTime && !isIsIdTimeSame) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		} else {
			view.setVisibility(View.GONE);
		}
	}

	private void showSuspendAd(AdDex24Bean adDex24Bean) {
		mSuspendAdView.setImageAdUrl(adDex24Bean.iconUrl);
		mSuspendAdView.setAdEventData(adDex24Bean.id, 11, adDex24Bean.is_anchor);
		mSuspendAdView.setAdEventTongji("", 1, 0);
		TongjiHelper.eventTongji("view", adDex24Bean.id, 11, adDex24Bean.is_anchor, "", "");
	}

	private void showAlarmAd(final AdDex24Bean adBean) {

		// The red point is evaluated only after the icon loads; a failed load leaves it as it was.
		mAlarmIcon.setImageUrl(adBean.iconUrl, R.drawable.ad_image_loading, new ETNetCustomView.LoadCallback() {
			@Override
			public void success(ETNetCustomView view) {
				//set red point
				updateAlarmRedPoint(adBean);
			}

			@Override
			public void error(ETNetCustomView view, String err) {

			}
		});

		mAlarmAdLayout.setVisibility(View.VISIBLE);
		mAlarmAdLayout.setAdEventData(adBean.id, 11, adBean.is_anchor);
		mAlarmAdLayout.setAdEventTongji("", 1, 0);
		TongjiHelper.eventTongji("view", adBean.id, 11, adBean.is_anchor, "", "");
	}

	private void showBottomAd(final AdDex24Bean adBean) {
		// The weather-export entry gets a fixed 56 x 30 dp icon. The same layout params object is
		// changed in place and set back, so the icon keeps that size for later bottom ads.
		if (StringUtils.equals(adBean.key, "home_export_weather")) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBottomAdIcon.getLayoutParams();
			params.width = CommonUtils.dip2px(mActivity, 56f);
			params.height = CommonUtils.dip2px(mActivity, 30f);
			mBottomAdIcon.setLayoutParams(params);
		}

		mBottomAdIcon.setImageUrl(adBean.iconUrl, R.drawable.ad_image_loading, new ETNetCustomView.LoadCallback() {
			@Override
			public void success(ETNetCustomView view) {
				//set red point
				if (!TextUtils.isEmpty(adBean.title)) {
					updateBottomRedPoint(adBean, mBottomRedPointLayout);
					mBottomRedPoint.setVisibility(View.GONE);
				} else {//无文字
					updateBottomRedPoint(adBean, mBottomRedPoint);
					mBottomRedPointLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void error(ETNetCustomView view, String err) {

			}
		});

		mBottomAdLayout.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(adBean.title)) {
			mBottomAdTitle.setText(adBean.title);
			mBottomAdTitle.setVisibility(View.VISIBLE);
		} else {
			mBottomAdTitle.setVisibility(View.GONE);
		}
		mBottomAdLayout.setAdEventData(adBean.id, 100, adBean.is_anchor);
		mBottomAdLayout.setAdEventTongji("", 1, 0);
		TongjiHelper.eventTongji("view", adBean.id, 100, adBean.is_anchor, "", "");
	}

	private void updateRedPointColor() {
		// The background named bg_yanzhi_default, compared case-insensitively, gets the fixed
		// main_red_point color; any other background uses the theme dot color.
		if (AppSettings.getInstance(mActivity).getBgPicPath().toLowerCase().equals("bg_yanzhi_default")) {
			if (mAlarmRedPoint != null) {
				mAlarmRedPoint.setRoundColor(mActivity.getResources().getColor(R.color.main_red_point));
			}
			if (mBottomRedCircle != null) {
				mBottomRedCircle.setRoundColor(mActivity.getResources().getColor(R.color.main_red_point));
			}

			if (mBottomRedPoint != null) {
				mBottomRedPoint.setRoundColor(mActivity.getResources().getColor(R.color.main_red_point));
			}
		} else {
			if (mAlarmRedPoint != null) {
				mAlarmRedPoint.setRoundColor(AppConstants.theme_DotColor);
			}
			if (mBottomRedCircle != null) {
				mBottomRedCircle.setRoundColor(AppConstants.theme_DotColor);
			}

			if (mBottomRedPoint != null) {
				mBottomRedPoint.setRoundColor(AppConstants.theme_DotColor);
			}

		}
	}

	/**
	 * Fades the top bar in over 300 ms while making the title layout fully transparent and hiding
	 * the suspend ad. It returns early if the bar is already visible, so repeated messages do not
	 * restart the fade.
	 */
	private void showTopBar() {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (mTopBarLayout.getVisibility() == View.VISIBLE) {
			return;
		}
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(300);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		com.nineoldandroids.view.ViewHelper.setAlpha(mTitleLayout, 0.0F);
		mTopBarLayout.setVisibility(View.VISIBLE);
		mTopBarLayout.setAnimation(alphaAnimation);
		mTopBarLayout.startAnimation(alphaAnimation);
		mSuspendAdView.hide();
	}

	/**
	 * Does nothing when detached or when AppStateManager reports another popup showing; any
	 * exception while building the popup is caught and printed.
	 */
	private void showAdPopup(AdDex24Bean bean) {
		try {
			if (mActivity == null || isDetached()) {
				return;
			}
			boolean isShowingPop = AppStateManager.getInstance().getIsShowingPop();
			if (isShowingPop) {
				return;
			}
			AdPopup adPopup = new AdPopup(mActivity);
			adPopup.setData(bean, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showMainToast() {
		Cursor cursor = null;
		try {
			// 读取缓存弹出广告提示
			if (TextUtils.isEmpty(mToastAction) || mHasShownTab) {
				return;
			}
			// mHasShownTab blocks messages permanently once the top bar has been shown, and the
			// preference blocks them once a message has been shown.
			if (mPreferences.getHasShowMainToast()) {
				return;
			}

			// Column 3 holds the cache time and column 2 the JSON; only a cache written today,
			// compared against mToday*, is used.
			cursor = RemindCacheManager.open(mActivity).getCache(MainActivity.CacheKey_Toast);
			if (cursor == null) {
				return;
			}
			if (cursor.moveToFirst()) {
				long data = cursor.getLong(3);
				Calendar last = Calendar.getInstance();
				last.setTimeInMillis(data);
				// 只显示今天的缓存
				if (last.get(Calendar.YEAR) == mTodayYear && last.get(Calendar.MONTH) == mTodayMonth - 1
						&& last.get(Calendar.DAY_OF_MONTH) == mTodayDate) {
					String jsonData = cursor.getString(2);
					if (!TextUtils.isEmpty(jsonData)) {
						JSONObject obj = new JSONObject(jsonData);
						// Requires status 1000 and an array under the key equal to mToastAction.
						// Only the first element is shown, and its id is stored as
						// mOtherAppContent's tag for the click and close events.
						if (obj.getInt("status") == 1000) {
							JSONObject dataObj = obj.optJSONObject("data");

							if (dataObj.has(mToastAction)) {
								JSONArray uploadArray = dataObj.optJSONArray(mToastAction);
								if (uploadArray.length() > 0) {
									int index = 0;
									JSONObject tempObj = uploadArray.optJSONObject(index);
									JSONObject messageObj = tempObj.optJSONObject("message");
									int id = tempObj.optInt("id");
									mOtherAppContent.setTag(id);
									if (messageObj != null) {
										mOtherAppIcon.setImageUrl(messageObj.optString("cover"), -1);
										mOtherAppContent.setText(messageObj.optString("title"));
										mOtherAppCpaLayout.setTag(messageObj.optString("content_url"));
										mPreferences.setHasShowMainToast(true);// 一天只显示一次
										// The CPA layout animates in and hides after 4 s through
										// HANDLER_HIDE_CPA; if it is already visible, only its
										// content is replaced.
										if (mOtherAppCpaLayout.getVisibility() != View.VISIBLE) {
											mOtherAppCpaLayout.setVisibility(View.VISIBLE);
											mOtherAppCpaLayout.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.main_toast_show));
											mHandler.sendEmptyMessageDelayed(HANDLER_HIDE_CPA, 4000);
											JSONObject jsonObject = new JSONObject();
											jsonObject.put("type", "in_app_msg");
											TongjiHelper.eventTongji("view", id, 1, 0, "", jsonObject.toString());//日历页APP内消息view
										}
									}
								}
							}
						}
					}
				}
			}
			// Closed here on success. The finally block closes it only if still open, which covers
			// early returns and exceptions, and always clears mToastAction.
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			mToastAction = "";
		}

	}

	/**
	 * Restores the alarm ad only when a bean with an icon was loaded; called whenever the today
	 * button is hidden.
	 */
	private void refreshAlarmAdVisibility() {
		if (mAlarmAdLayout != null) {
			if (mAlarmAdBean != null && !TextUtils.isEmpty(mAlarmAdBean.iconUrl)) {
				mAlarmAdLayout.setVisibility(View.VISIBLE);
			} else {
				mAlarmAdLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The animation is loaded once and reused. Its end listener hides the background circle again,
	 * so each call gives one shine.
	 */
	private void startTodayShine() {
		if (mShineAnimation == null) {
			mShineAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.today_scale_anim);
			mShineAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					mTodayBgView.setVisibility(View.INVISIBLE);
				}
			});
		}
		mTodayBgView.setVisibility(View.VISIBLE);
		mTodayBgView.startAnimation(mShineAnimation);
	}

	private void updateNavColor() {
		mTitleLayout.setBackgroundColor(AppConstants.theme_TextColor);
		CommonUtils.setNavIconColor(mMoreBtn, getContext());
		CommonUtils.setNavTitleColor(mTitleText, getContext());
		CommonUtils.setNavIconColor(mTodayBtn, getContext());
	}

	/**
	 * Called after every date or page change, so the title follows nowView_year and nowView_month.
	 */
	private void updateTitleDate() {
		mTitleText.setText(nowView_year + "年" + CommonUtils.intTo2String(nowView_month) + "月");
	}

	/**
	 * Mirror of onFragmentShow: marks the fragment not resumed, queues sensor unregistration, ends
	 * the page timer and pauses the card.
	 */
	private void onFragmentHide() {
		mIsResumed = false;
		mHandler.sendEmptyMessage(HANDLER_UNREGISTER_SENSOR);
		MobclickAgent.onPageEnd("main.calendarView.calendar");

		JSONObject extra = new JSONObject();
		try {
			extra.put("path", "cn.ralvitor.ecalendar.ECalendarFragment");
			extra.put("action", "exit");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PeacockManager.getInstance(mActivity, AppConstants.exitPageDir).onEvent(mActivity, "act-access", extra);
		if (mHomeCardPage != null) {
			mHomeCardPage.onPause();
		}
	}

	/**
	 * refreshType 1 never triggers a refresh. For events with causeBy 0, categories 5001 and 5017
	 * are excluded and all others refresh; any other cause refreshes.
	 */
	@Override
	public boolean checkIsNeedRefreshDataValue(DataChangedEvent event) {
		if (event.refreshType == 1) {
			return false;
		}
		if (event.causeBy == 0) {
			int key = event.dataSub_catid;
			return key != 5001 && key != 5017;
		}
		return true;
	}

	/**
	 * Ignored while the pager scrolls. With isSecondScreen false, page 0 scrolls to page 1,
	 * otherwise a card not at its top is scrolled up, else the pager goes to page 0. With
	 * isSecondScreen true it goes to page 0 whenever the card exists.
	 */
	public void firstTabClick(boolean isSecondScreen) {
		if (mPagerView != null && !mPagerView.isScrolling()) {
			if (mPagerView.getCurScreen() == 0 && !isSecondScreen) {
				mPagerView.scrollToPage(1);
			} else if (mHomeCardPage != null) {
				if (!mHomeCardPage.isInTopShow() && !isSecondScreen) {
					mHomeCardPage.scrollByTop(false);
				} else {
					mPagerView.scrollToPage(0);
				}
			}
		}

	}

	/**
	 * -1 before init has created the pager.
	 */
	public int getCurScreen() {
		if (mPagerView != null) {
			return mPagerView.getCurScreen();
		}
		return -1;
	}

	public boolean getIsScrolling() {
		if (mPullToRefreshView != null) {
			return mPullToRefreshView.getIsScrolling();
		}
		return false;
	}

	public boolean getIsShowTab() {
		return mIsShowTab;
	}

	/**
	 * The callback sets the loaded flag and posts 20011, which tells the month grid and both week
	 * strips that the today ad changed.
	 */
	public void getTodayViewAd() {
		if (mIsTodayAdLoaded) {
			return;
		}
		TodayAdManager.getInstance(mActivity).getTodayViewAd(new TodayAdManager.TodayAdListener() {
			@Override
			public void onCallback() {
				mIsTodayAdLoaded = true;
				mHandler.sendEmptyMessage(20011);
				TodayAdManager.getInstance(mActivity).tongjiMonthAdView();
			}
		});
	}

	public void handleScroll2Pic() {
		if (mSuspendAdView != null) {
			mSuspendAdView.hide();
		}
	}

	public void handleScrollOutPic() {
		if (mSuspendAdView != null) {
			mSuspendAdView.show();
		}
	}

	/**
	 * Builds the view tree that onCreateView returns and caches the settings onFragmentShow later
	 * compares against. It needs mActivity and the widget extras set in onCreate.
	 */
	@Override
	public void init() {
		mSettings = AppSettings.getInstance(mActivity);
		mPreferences = AppPreferences.getInstance(mActivity);
		// Stores a random index 0..9 for the almanac fortune copy on each init.
		mPreferences.setAlmanacFortuneCopyIndex(new Random().nextInt(10));
		mCalendarShowType = mSettings.getCalendarShowType();
		mWeekFirstDay = mSettings.getWeekFirstDay();
		mIsMcShowMonth = mPreferences.getIsMcShowMonth();
		// 初始化时间
		Calendar calendar = Calendar.getInstance();
		// The month is stored 1-based; each Calendar call elsewhere subtracts 1 again.
		mTodayYear = calendar.get(Calendar.YEAR);
		mTodayMonth = calendar.get(Calendar.MONTH) + 1;
		mTodayDate = calendar.get(Calendar.DATE);
		nowView_year = mTodayYear;
		nowView_month = mTodayMonth;
		nowView_date = mTodayDate;

		mWeatherUpdater = new WeatherUpdater(mActivity, myApplicationManager, null, 1);
		mRootView = LayoutInflater.from(mActivity).inflate(R.layout.e_calendar_fragment, null);
		mTopView = (ViewGroup) mRootView.findViewById(R.id.top_view);
		RelativeLayout writeTools = (RelativeLayout) mRootView.findViewById(R.id.rl1);
		int statusBarHeight = 0;
		// Below KITKAT the top margin stays 0. The row itself has zero height and only reserves
		// the status bar space as its margin.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			statusBarHeight = CommonUtils.getStatusBarHeight(mActivity);
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) writeTools.getLayoutParams();
		layoutParams.topMargin = statusBarHeight;
		layoutParams.height = 0;
		mPullToRefreshView = (PullToRefreshImageBg) mRootView.findViewById(R.id.pull_to_refresh_view);
		mPullToRefreshView.setOnRefreshListener(mPullListener);

		mSuspendAdView = (CalendarAdImageView) mRootView.findViewById(R.id.suspend_ad_view);
		mSuspendAdView.setOnClickListener(this);

		((RelativeLayout) mRootView.findViewById(R.id.view_0069)).setOnClickListener(this);

		mTitleText = (TextView) mRootView.findViewById(R.id.title_text_v);
		mMoreBtn = (ETIconButtonTextView) mRootView.findViewById(R.id.tv_arrow_down);
		Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "etouch_cg.ttf");
		mTitleText.setTypeface(typeface);
		mTitleLayout = (RelativeLayout) mRootView.findViewById(R.id.linearLayout3);
		mTodayBtn = (ETIconButtonTextView) mRootView.findViewById(R.id.today_btn);
		mTodayBtn.setOnClickListener(this);

		mTodayBgView = (CustomCircleView) mRootView.findViewById(R.id.today_bg_view);
		mCalendarDateText = (TextView) mRootView.findViewById(R.id.tvNavTitle);

		mPagerView = (VerticalPagerView) mRootView.findViewById(R.id.pager_view);

		mPagerView.setOnPageChangeListener(mPageChangeListener);
		// A widget launch replaces the starting date, but the week strips below are still built on
		// today.
		if (mBootFromWidget != -1) {//从外部打开日历
			nowView_year = mWidgetYear;
			nowView_month = mWidgetMonth;
			nowView_date = mWidgetDate;
		}

		getTodayViewAd();
		// Pages are added in this order: month grid, day card, flip week. The page checks
		// elsewhere treat page 0 as the grid and page 1 as the card.
		mMonthView = new CalendarPageView(mActivity, true, mCalendarEventListener, nowView_year, nowView_month, nowView_date);

		mMonthView.getRootView().setTag("month");
		mPagerView.addView(mMonthView.getRootView());
		mPagerView.setMainMonthView(mMonthView);

		mWeekView = new WeekViewController(mActivity, false, mCalendarEventListener, mTodayYear, mTodayMonth, mTodayDate, null, false);
		// The day card embeds mWeekView, which is why both get the same date updates elsewhere.
		mHomeCardPage = new HomeCardPage(mActivity, mCalendarEventListener, mWeekView, getChildFragmentManager());
		mHomeCardPage.getRootView().setTag("day");
		mPagerView.addView(mHomeCardPage.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mPagerView.setMainDataListView(mHomeCardPage);
		mHomeCardPage.setIsCanUpDownScroll(false);
		//拉伸背景
		mPullToRefreshView.setVerticalPagerView(mPagerView);

		mFlipWeekView = new WeekViewController(mActivity, false, mCalendarEventListener, mTodayYear, mTodayMonth, mTodayDate, null, true);
		mPagerView.addView(mFlipWeekView.getRooView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mPagerView.setFlipWeekView(mFlipWeekView);

		// Cached into the static field that onOrientationChanged reads.
		isUseLandscapeWeek = mSettings.getIsUseLandscapeWeek();

		mThemeAdLayout = (RelativeLayout) mRootView.findViewById(R.id.theme_ad_layout);
		// Any touch on the theme ad hides it; returning false lets the touch continue to other
		// handlers.
		mThemeAdLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideThemeAdView();
				return false;
			}
		});
		mThemeAdContent = (RelativeLayout) mRootView.findViewById(R.id.theme_ad_content);
		mThemeAdHelpText = (TextView) mRootView.findViewById(R.id.theme_ad_help_text);
		mThemeAdHelpBtn = (TextView) mRootView.findViewById(R.id.theme_ad_help_btn);
		mThemeAdHelpBtn.setOnClickListener(this);
		mThemeAdHelpText.setOnClickListener(this);
		updateNavColor();

		mTopBarLayout = (RelativeLayout) mRootView.findViewById(R.id.top_bar_layout);
		mTopBarLayout.setOnClickListener(this);
		RelativeLayout mTopBarWrapperRl = (RelativeLayout) mRootView.findViewById(R.id.top_bar_wrapper_rl);
		mTopBarWrapperRl.setOnClickListener(this);

		mOtherAppCpaLayout = (RelativeLayout) mRootView.findViewById(R.id.other_app_cpa_layout);
		mOtherAppIcon = (ETNetworkImageView) mRootView.findViewById(R.id.other_app_icon);
		mOtherAppContent = (TextView) mRootView.findViewById(R.id.other_app_content);
		mOtherAppCloseIv = (ImageView) mRootView.findViewById(R.id.other_app_close_iv);
		CommonUtils.setViewSelector(mOtherAppCpaLayout, 4, mActivity.getResources().getColor(R.color.cpa_layout_bg), mActivity.getResources().getColor(R.color.cpa_layout_bg));
		mOtherAppCpaLayout.setOnClickListener(this);
		mOtherAppCloseIv.setOnClickListener(this);

		mOtherAppCpcLayout = (RelativeLayout) mRootView.findViewById(R.id.ll_preferences);
		mOtherAppCpcCloseIv = (ImageView) mRootView.findViewById(R.id.other_app_cpc_close_iv);
		CommonUtils.setViewSelector(mOtherAppCpcLayout, 4, mActivity.getResources().getColor(R.color.cpa_layout_bg), mActivity.getResources().getColor(R.color.cpa_layout_bg));
		mOtherAppCpcLayout.setOnClickListener(this);
		mOtherAppCpcCloseIv.setOnClickListener(this);

		mOtherAppRewardLayout = (LinearLayout) mRootView.findViewById(R.id.other_app_reward_layout);
		CommonUtils.setViewSelector(mOtherAppRewardLayout, 4, mActivity.getResources().getColor(R.color.cpa_layout_bg), mActivity.getResources().getColor(R.color.cpa_layout_bg));
		mAlarmAdLayout = (ETADLayout) mRootView.findViewById(R.id.alarm_ad_layout);
		mAlarmAdLayout.setOnClickListener(this);

		mAlarmIcon = (ETNetworkCustomView) mRootView.findViewById(R.id.alarm_icon_v);//日历右上角闹钟图标

		mAlarmRedPoint = (CustomCircleView) mRootView.findViewById(R.id.alarm_red_point);
		mBottomAdLayout = (ETADLayout) mRootView.findViewById(R.id.bottom_ad_layout);
		mBottomAdLayout.setOnClickListener(this);
		mBottomAdIcon = (ETNetworkCustomView) mRootView.findViewById(R.id.bottom_ad_icon);
		mBottomRedCircle = (CustomCircleView) mRootView.findViewById(R.id.bottom_red_circle);
		mBottomRedPoint = (CustomCircleView) mRootView.findViewById(R.id.bottom_red_point);
		mBottomRedPointLayout = (RelativeLayout) mRootView.findViewById(R.id.bottom_red_point_layout);
		mBottomAdTitle = (TextView) mRootView.findViewById(R.id.bottom_ad_title);
		ETIconButtonTextView addBtn = (ETIconButtonTextView) mRootView.findViewById(R.id.add_btn);
		addBtn.setOnClickListener(this);

		// Colors depend on the background setting and on views found above, so this runs last.
		updateRedPointColor();
	}

	/**
	 * Returns true, consuming the key, only when it scrolls the card back to its top; otherwise
	 * the caller handles back.
	 */
	public boolean onBackKeyDown() {
		if (mHomeCardPage != null && !mHomeCardPage.isInTopShow()) {
			mHomeCardPage.scrollByTop(true);//返回第一页
			return true;
		}
		return false;
	}


	/**
	 * Routes clicks by view id for every view given this listener in init.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.view_0069: {
				if (mIsShowTab) {
					return;
				}
				// Prevents a second picker while one is already showing.
				Dialog dialog = mDatePicker;
				if (dialog != null && dialog.isShowing()) {
					return;
				}
				// Reset so the cancel listener can tell a confirm or back-to-today press from a
				// plain dismissal, since both buttons call cancel(), which fires that listener;
				// only a plain dismissal is tracked as cancel.
				mIsDatePickerHandled = false;
				mDatePicker = new DatePickerDialog(mActivity, true, nowView_year, nowView_month, nowView_date, 0);
				mDatePicker.setContentTitle(getString(R.string.date_picker_title));
				mDatePicker.setOkButton("\t" + getResources().getString(R.string.dialog_btn_ok) + "\t", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mIsDatePickerHandled = true;
						if (mDatePicker.isGongli) {
							nowView_year = mDatePicker.now_year;
							nowView_month = mDatePicker.now_month;
							nowView_date = mDatePicker.now_date;
							FeedTracker.home_start(mActivity, "datepicker", "confirmGongliClick");
						} else {
							CnNongLiManager nongli = new CnNongLiManager();
							// Lunar input is converted to a long[] of year, month and day. A year
							// outside the available range shows a toast and closes the picker
							// without moving.
							long[] gongliDate = nongli.nongliToGongli(mDatePicker.now_year, mDatePicker.now_month, mDatePicker.now_date, mDatePicker.isLeapMonth == 1);
							if (!CommonUtils.isYearAvailable((int) gongliDate[0])) {
								Toast.makeText(mActivity, R.string.date_out_of_range, Toast.LENGTH_SHORT).show();
								mDatePicker.cancel();
								return;
							}
							nowView_year = (int) gongliDate[0];
							nowView_month = (int) gongliDate[1];
							nowView_date = (int) gongliDate[2];
							FeedTracker.home_start(mActivity, "datepicker", "confirmNongliClick");
						}
						// Type 2 pushes the new date to the visible views without reloading month
						// data.
						refreshNowViewData(2);
						mDatePicker.cancel();
					}
				});
				mDatePicker.setCancelButton(getResources().getString(R.string.date_picker_back_today), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mIsDatePickerHandled = true;
						nowView_year = mTodayYear;
						nowView_month = mTodayMonth;
						nowView_date = mTodayDate;
						refreshNowViewData(4);
						mDatePicker.cancel();
						FeedTracker.home_start(mActivity, "datepicker", "todayClick");
					}
				});
				mDatePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						if (!mIsDatePickerHandled) {
							FeedTracker.home_start(mActivity, "datepicker", "cancel");
						}
					}
				});
				mDatePicker.show();
				TongjiHelper.eventTongji("click", -101L, 99, 0, "", "");
				break;
			}
			case R.id.suspend_ad_view:
				if (mSuspendAdBean != null) {
					mSuspendAdView.onClickInner(mSuspendAdBean, false);
				}
				break;
			case R.id.other_app_cpc_close_iv:
				hideCpc();
				break;
			case R.id.other_app_close_iv:
				try {
					// The tag holds the int message id set in showMainToast. If it is missing, the
					// cast fails and only the event is skipped; the banner still hides.
					int id = (Integer) mOtherAppContent.getTag();
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("type", "in_app_msg");
					TongjiHelper.eventTongji("close", id, 1, 0, "", jsonObject.toString());// 日历页APP内消息view关闭
				} catch (Exception e) {
					e.printStackTrace();
				}
				hideCpa();
				break;
			case R.id.ll_preferences: {
				Intent settingIntent = new Intent(mActivity, PreferenceSettingActivity.class);
				mActivity.startActivity(settingIntent);
				mActivity.overridePendingTransition(R.anim.dialog_enter_anim, R.anim.dialog_exit_anim);
				hideCpc();
				break;
			}
			case R.id.other_app_cpa_layout:
				try {
					// The tag holds content_url from the message. URLs accepted by
					// CommonUtils.checkIfSpecialUrl are handled there and others open
					// WebViewActivity. An exception here skips hideCpa.
					if (mOtherAppCpaLayout.getTag() != null) {
						String url = (String) mOtherAppCpaLayout.getTag();
						if (!TextUtils.isEmpty(url)) {
							int id = (Integer) mOtherAppContent.getTag();
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("type", "in_app_msg");
							TongjiHelper.eventTongji("click", id, 1, 0, "", jsonObject.toString());// 日历页APP内消息view点击
							if (!CommonUtils.checkIfSpecialUrl(mActivity, url)) {
								Intent webUrlIntent = new Intent(mActivity, WebViewActivity.class);
								webUrlIntent.putExtra("webUrl", url);
								webUrlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mActivity.startActivity(webUrlIntent);
							}

						}
					}
					hideCpa();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.today_btn: {
				if (mIsShowTab) {
					return;
				}
				nowView_year = mTodayYear;
				nowView_month = mTodayMonth;
				nowView_date = mTodayDate;
				mTodayBtn.setVisibility(View.INVISIBLE);
				mTodayBgView.setVisibility(View.INVISIBLE);
				mTodayBgView.clearAnimation();
				refreshAlarmAdVisibility();
				// curScreen is read before firstTabClick(true) moves the pager to page 0.
				int curScreen = mPagerView.getCurScreen();
				firstTabClick(true);
				if (curScreen == 1) {
					// From page 1 the refresh waits 320 ms. refreshNowViewData reads the current
					// page when it runs, so the delay gives the scroll started above time to move
					// the pager.
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							refreshNowViewData(4);
						}
					}, 320);
				} else {
					refreshNowViewData(4);
				}
				FeedTracker.home_start(mActivity, "calendar", "todayClick");
				JSONObject jsonCalendarDateToday = new JSONObject();
				try {
					jsonCalendarDateToday.put("date", "today");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (mPeacockManager != null) {
					mPeacockManager.onEvent(mActivity, "date-select", jsonCalendarDateToday);
				}

				break;
			}
			case R.id.top_bar_wrapper_rl:
				// Only while the top bar is shown and the card is not scrolling does the click
				// scroll the card to its top and record the event.
				if (!mHomeCardPage.getIsScrollIng() && mIsShowTab) {
					mHomeCardPage.scrollByTop(true);
					TongjiHelper.eventTongji("click", -301L, 25, 0, "", "");
					break;
				}
				return;
			case R.id.alarm_ad_layout:
				mAlarmRedPoint.setVisibility(View.GONE);
				if (mAlarmAdBean != null) {
					mAlarmAdLayout.onClickInner(mAlarmAdBean, false);
					// Stores the id,redRemindTime pair read by updateAlarmRedPoint, so the dot
					// stays hidden until the ad or its remind time changes.
					mPreferences.setMainPageRedPointIDAndTime(mAlarmAdBean.id + "," + mAlarmAdBean.redRemindTime);
					FeedTracker.home_start(mActivity, "promoteBtn", "click");

				}
				break;
			case R.id.bottom_ad_layout:
				mBottomRedPointLayout.setVisibility(View.GONE);
				mBottomRedPoint.setVisibility(View.GONE);
				if (mToutiaoAdBean != null) {
					mBottomAdLayout.onClickInner(mToutiaoAdBean, false);
					// Records the per-id remind time that updateBottomRedPoint compares against.
					mPreferences.setMainPageToutiaoRedIdAndTime(mToutiaoAdBean.id, mToutiaoAdBean.redRemindTime);
				} else { // 没有头条入口时打开天气工具
					// Falls back to the weather-export ad only when it has a non-empty action URL.
					AdDex24Bean adDex24Bean = mWeatherExportAdBean;
					if (adDex24Bean != null && !StringUtils.isEmptyOrNull(adDex24Bean.actionUrl)) {
						WeatherGuideDialog.openOrDownloadWeatherApp(getActivity(), mWeatherExportAdBean.actionUrl);
						mBottomAdLayout.tongjiClick();
					}
				}

				break;
			case R.id.theme_ad_help_text:
				hideThemeAdView();
				// The help text also calls BgSkinManager.resetBeforeAdShin; the help button only
				// dismisses.
				BgSkinManager.getInstance(mActivity).resetBeforeAdShin();
				break;
			case R.id.theme_ad_help_btn:
				hideThemeAdView();
				break;
			case R.id.add_btn: {
				//打开UGC维护页面
				Intent i = new Intent(mActivity, UGCDataAddActivity.class);
				i.putExtra("year", nowView_year);
				i.putExtra("month", nowView_month);
				i.putExtra("date", nowView_date);
				startActivity(i);
				TongjiHelper.eventTongji("click", -1102L, 22, 0, "0", "");
				break;
			}
			default:
				break;
		}
	}

	/**
	 * mActivity and the widget extras are set before super.onCreate. The month listener added here
	 * is removed in onDestroy, and mPeacockManager is assigned before the three ad loaders that
	 * use it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		mActivity = this.getActivity();
		mCreditTaskManager = CreditTaskManager.getInstance(mActivity);
		OutShareHelper.isWeixinShareSuccess = false;
		isSelect = true;
		readWidgetIntent();
		super.onCreate(savedInstanceState);
		myApplicationManager.addApplicationManagerListener(mMonthDataChangeListener);
		mPeacockManager = PeacockManager.getInstance(mActivity, AppConstants.exitPageDir);

		isNeedRefreshData = false;
		isDrawDataOnMonthViewSettingChanged = false;
		mUid = SyncSettings.getInstance(mActivity.getApplicationContext()).getUID();

		loadAlarmAd();
		loadToutiaoAd();
		loadSuspendAd();

		BroadcastUtils.sendBroadcastFor8(mActivity, "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideAlmanacNotification");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The same mRootView is returned each time the view is recreated. A View can have only one
		// parent, so it is first removed from any earlier container.
		if (mRootView != null && mRootView.getParent() != null) {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			parent.removeView(mRootView);
		}
		return mRootView;
	}

	@Override
	public void onDestroy() {
		if (AppConstants.isRemindInterfaceShow) {
			AppConstants.isRemindInterfaceShow = false;
		}
		if (mMonthView != null) {
			mMonthView.onDestory();
		}
		if (mFlipWeekView != null) {
			mFlipWeekView.onDestory();
		}
		if (mWeekView != null) {
			mWeekView.onDestory();
		}
		// Removes the listener registered in onCreate so month changes stop reaching this
		// fragment.
		myApplicationManager.removeApplicationManagerListener(mMonthDataChangeListener);
		mHomeCardPage.onDestroy();
		super.onDestroy();
	}

	/**
	 * Plain onEvent runs on the posting thread, so a selected fragment refreshes through message
	 * 12 on mHandler, while an unselected one only sets isNeedRefreshData for onFragmentShow.
	 * Either way the next type-0 reload also consumes isNeedResetHoliday.
	 */
	public void onEvent(SyncEvent event) {
		isNeedResetHoliday = true;
		if (isSelect) {
			mHandler.sendEmptyMessage(12);
		} else {
			isNeedRefreshData = true;
		}
	}

	/**
	 * Forces a month grid reload with the current date.
	 */
	public void onEventMainThread(McUpdateEvent event) {
		if (mMonthView != null) {
			mMonthView.setTheDate(nowView_year, nowView_month, nowView_date, true);
		}
	}

	/**
	 * Hidden-state changes drive onFragmentShow/Hide. mIsHidden also stops onPause and onResume
	 * from repeating them for a hidden fragment.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		mIsHidden = hidden;
		if (hidden) {
			onFragmentHide();
		} else {
			onFragmentShow();
		}
	}

	@Override
	public void onPause() {
		if (!mIsHidden) {
			onFragmentHide();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!mIsHidden) {
			onFragmentShow();
		}
	}

	public void onThemeColorChanged() {
		if (mMonthView != null) {
			mMonthView.onThemeColorChanged();
		}
		if (mFlipWeekView != null) {
			mFlipWeekView.onThemeColorChanged();
		}
		if (mWeekView != null) {
			mWeekView.onThemeColorChanged();
		}
		if (mHomeCardPage != null) {
			mHomeCardPage.onThemeColorChanged();
		}
		updateNavColor();
		updateRedPointColor();
	}

	/**
	 * Full reload plus the refreshData flag, which the next scrollToSelection consumes to scroll
	 * the card to its top.
	 */
	@Override
	public void refreshData4View() {
		refreshNowViewData(0);
		refreshData = true;
	}

	@Override
	public void refreshDataWhenViewGetEvent(DataChangedEvent event) {
		if (event.refreshType != 1) {
			refreshData4View();
		}
	}

	/**
	 * Type 0 reloads the visible view and the month's data, and type 1 reloads the grid and week
	 * strips. Types 2 to 4 only push nowView_* into the views, and type 3 also reloads the month's
	 * data. Does nothing before init.
	 */
	public void refreshNowViewData(int type) {
		if (mPagerView == null) {
			return;
		}
		int curScreen = mPagerView.getCurScreen();
		int viewType = getVisibleViewType();
		switch (type) {
			case 0:
			case 1:
				// Type 0 reloads only the visible view; type 1 also reloads the month grid when
				// the card is visible, plus both week strips. Both types then cast the host
				// activity to MainActivity to refresh its red point, so the host must be a
				// MainActivity.
				if (viewType == 1 || type == 1) {
					if (mMonthView != null) {
						mMonthView.reloadData();
						mIsMonthNeedRefresh = false;
					}
				}
				if (viewType == 2) {
					if (mHomeCardPage != null) {
						mHomeCardPage.reloadData(false);
					}
				}
				if (type == 1) {
					if (mFlipWeekView != null) {
						mFlipWeekView.reloadData();
					}
					if (mWeekView != null) {
						mWeekView.reloadData();
					}
				}
				// Only type 0 here asks myApplicationManager to reload the month, passing and then
				// clearing isNeedResetHoliday.
				if (type == 0) {
					myApplicationManager.refreshDataByMonth(nowView_year, nowView_month, nowView_date, isNeedResetHoliday, true);
					isNeedResetHoliday = false;
				}
				((MainActivity) mActivity).refreshRedPoint();
				break;
			case 2:
			case 3:
			case 4:
				// On page 1 the week strips and card get the date. On any other page the month
				// grid takes it with any pending refresh flag, and the card gets it as well.
				if (curScreen == 1) {
					if (mFlipWeekView != null) {
						mFlipWeekView.setTheDate(nowView_year, nowView_month, nowView_date, mIsDayNeedRefresh, false);
					}
					if (mWeekView != null) {
						mWeekView.setTheDate(nowView_year, nowView_month, nowView_date, mIsDayNeedRefresh, false);
					}
					if (mHomeCardPage != null) {
						mHomeCardPage.setTheDate(nowView_year, nowView_month, nowView_date, mIsDayNeedRefresh);
					}
					mIsDayNeedRefresh = false;
				} else {
					if (viewType == 1) {
						if (mMonthView != null) {
							mMonthView.setTheDate(nowView_year, nowView_month, nowView_date, mIsMonthNeedRefresh);
							mIsMonthNeedRefresh = false;
						}
					}
					if (mHomeCardPage != null) {
						mHomeCardPage.setTheDate(nowView_year, nowView_month, nowView_date, mIsDayNeedRefresh);
					}
				}
				// Type 3 also reloads the month like type 0; types 2 and 4 only move the date.
				if (type == 3) {
					myApplicationManager.refreshDataByMonth(nowView_year, nowView_month, nowView_date, isNeedResetHoliday, true);
					isNeedResetHoliday = false;
				}
				break;
			default:
				break;
		}

	}

	public void refreshStorage() {
		loadAlarmAd();
		loadToutiaoAd();
		getTodayViewAd();
	}

	public void refreshWeather() {
		mWeatherUpdater.refreshNowWeather(1);
	}

	public void scrollBack() {
		if (mPullToRefreshView != null) {
			mPullToRefreshView.scrollToScreen(0, false);
		}
	}

	public void scrollBackNoAnimation() {
		if (mPullToRefreshView != null) {
			mPullToRefreshView.scrollToScreen(0, true);
		}
	}

	/**
	 * Consumes the flag, so only the first call after refreshData4View resets the card position.
	 */
	public void scrollToSelection() {
		if (refreshData) {
			refreshData = false;
			if (mHomeCardPage != null) {
				mHomeCardPage.setScrollToTop(0);
			}
		}

	}

	public void scrollUp() {
		if (mPullToRefreshView != null) {
			mPullToRefreshView.scrollToScreen(1, false);
		}
	}

	public void setIsScrollToEnd(boolean b) {
		if (mPullToRefreshView != null) {
			mPullToRefreshView.setIsScrollToEnd(b);
		}

	}

	@Override
	public void setMainPageListener(MainActivity.MainPageListener mainPageListener) {
		mMainPageListener = mainPageListener;
	}

	/**
	 * Entry point for callers outside this class. It sets the date and toggles the today button
	 * and alarm ad as OnOneDaySelect does, but updates only the month grid.
	 */
	public void setTheDate(int year, int month, int day) {
		nowView_year = year;
		nowView_month = month;
		nowView_date = day;
		if (nowView_date != mTodayDate || nowView_month != mTodayMonth || nowView_year != mTodayYear) {// 当不是今天是显示今天按钮
			mTodayBtn.setVisibility(View.VISIBLE);
			if (mAlarmAdLayout != null) {
				mAlarmAdLayout.setVisibility(View.GONE);
			}
			startTodayShine();

		} else {
			mTodayBgView.setVisibility(View.INVISIBLE);
			mTodayBgView.clearAnimation();
			mTodayBtn.setVisibility(View.INVISIBLE);
			refreshAlarmAdVisibility();
		}
		if (mMonthView != null) {
			mMonthView.setTheDate(nowView_year, nowView_month, nowView_date, mIsDayNeedRefresh);
		}
		mIsDayNeedRefresh = false;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setViewAlpha(int alpha) {
		// alpha runs 0..255 and View alpha 0..1, so 128 gives 128/255 ≈ 0.502. The title keeps its
		// alpha while the top bar is shown.
		if (AppConstants.system_Verson >= 11) {
			if (mPagerView != null) {
				mPagerView.setAlpha(alpha / 255f);
			}
			if (mTitleLayout != null && !mIsShowTab) {
				mTitleLayout.setAlpha(alpha / 255f);
			}
		}
	}

	/**
	 * The layout fades in over 250 ms, becomes VISIBLE when the fade ends, and is hidden again 5 s
	 * later unless a touch or help button hides it first.
	 */
	public void showThemeAdView() {
		CommonUtils.setViewSelectorBg(mThemeAdHelpText, 1, getResources().getColor(R.color.theme_ad_help_bg), getResources().getColor(R.color.theme_ad_help_bg), getResources().getColor(com.kwad.sdk.R.color.white), getResources().getColor(R.color.theme_ad_help_border),
				CommonUtils.dip2px(mActivity, 4));
		CommonUtils.setViewSelectorBg(mThemeAdHelpBtn, 1, AppConstants.theme_TextColor, AppConstants.theme_TextColor,
				AppConstants.theme_TextColor, AppConstants.theme_TextColor, CommonUtils.dip2px(mActivity, 4));
		mThemeAdContent.setBackgroundColor(mSettings.getThemeTextColor("11"));
		AlphaAnimation animationPn = new AlphaAnimation(0, 1);
		animationPn.setDuration(250);
		animationPn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mThemeAdLayout.setVisibility(View.VISIBLE);
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						hideThemeAdView();
					}
				}, 5000L);
			}
		});
		mThemeAdLayout.clearAnimation();
		mThemeAdLayout.startAnimation(animationPn);
	}

	/**
	 * Reports exposure of each visible ad view within the band from below the status bar to the
	 * screen height; for the alarm ad the band also excludes 49 dp at the bottom.
	 */
	public void tongjiMainIcon() {
		if (mAlarmAdLayout != null && mAlarmAdLayout.getVisibility() == View.VISIBLE) {
			int top = CommonUtils.getStatusBarHeight(mActivity);
			int bottom = AppConstants.main_screenHeight - CommonUtils.dip2px(mActivity, 49f);
			mAlarmAdLayout.tongjiView(top, bottom);
		}

		if (mSuspendAdView != null && mSuspendAdView.getVisibility() == View.VISIBLE) {
			int top = CommonUtils.getStatusBarHeight(mActivity);
			mSuspendAdView.tongjiView(top, AppConstants.main_screenHeight);
		}
	}

	/**
	 * Stores the action first, so a hidden fragment can still show the message later when
	 * onFragmentShow calls showMainToast again.
	 */
	public void onEventMainThread(ActionEvent event) {
		mToastAction = event.action;
		if (!mIsHidden) {
			showMainToast();
		}
	}

	public void onEvent(ShowToDoEvent event) {
		if (mMainPageListener != null) {
			mMainPageListener.showToDoView();
		}
	}

	/**
	 * The CPA banner is hidden first so it never shows together with this one, and the CPC banner
	 * hides after 4 s.
	 */
	public void onEventMainThread(CpcShowEvent otherAppEvent) {//cpc显示事件
		if (mOtherAppCpcLayout.getVisibility() != View.VISIBLE) {
			if (mOtherAppCpaLayout.getVisibility() == View.VISIBLE) {
				hideCpa();
			}
			mOtherAppCpcLayout.setVisibility(View.VISIBLE);
			mOtherAppCpcLayout.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.main_toast_show));
			mHandler.sendEmptyMessageDelayed(HANDLER_HIDE_CPC, 4000);
		}
	}

	public void onEvent(WeatherRefreshEvent event) {
		if (event.needRefreshCity) {
			if (mWeatherUpdater != null) {
				// Cleared because the refresh happens now rather than at the next show.
				isWeatherChanged = false;
				mWeatherUpdater.refreshNowWeather(1);
			}
		}

	}

	/**
	 * The reward banner replaces both the CPA and CPC banners and hides itself after 4 s.
	 */
	public void onEventMainThread(CpcRewardShowEvent otherAppEvent) {
		if (mOtherAppRewardLayout.getVisibility() != View.VISIBLE) {
			if (mOtherAppCpaLayout.getVisibility() == View.VISIBLE) {
				hideCpa();
			}
			if (mOtherAppCpcLayout.getVisibility() == View.VISIBLE) {
				hideCpc();
			}
			mOtherAppRewardLayout.setVisibility(View.VISIBLE);
			mOtherAppRewardLayout.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.main_toast_show));
			mHandler.sendEmptyMessageDelayed(HANDLER_HIDE_CPC_REWARD, 4000);//4秒后隐藏
		}
	}

	public void onEventMainThread(HomeRefreshEvent event) {
		if (event != null) {
			checkHomeAlertBanner();
		}
	}

	@Override
	public boolean isNeedLoadDataWhenInit() {
		return false;// 禁用公共自动加载数据的方法
	}

	/**
	 * Created with the no-argument Handler constructor when the fragment is built, so messages run
	 * on that thread's Looper. Every background result and timer in this class passes through
	 * here.
	 */
	class MessageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages that arrive after the activity finishes or the fragment detaches are
			// dropped, including delayed hide timers and ad results. Sensor unregistration
			// still runs.
			if ((mActivity == null || mActivity.isFinishing() || isDetached()) && msg.what != HANDLER_UNREGISTER_SENSOR) {
				return;
			}
			switch (msg.what) {
			case -2:
				// -2 shows a loading dialog; -1 dismisses it and reloads.
				mProgressDialog = new ProgressDialog(mActivity);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog.setMessage(getResources().getString(R.string.calendar_loading));
				mProgressDialog.show();
				break;
			case -1:
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.cancel();
				}
				refreshNowViewData(0);
				break;
			case 6:
				// Clears the SysCalendarRepository cache before the type-0 reload.
				SysCalendarRepository.clearCache();
				refreshNowViewData(0);
				break;
			case 8:
				mActivity.sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideNotification").setPackage(mActivity.getPackageName()));
				break;
			case 10:
				hideTopBar();
				break;
			case 11:
				showTopBar();
				TongjiHelper.eventTongji("view", -301L, 25, 0, "", "");
				TongjiHelper.eventTongji("view", -101L, 28, 0, "", "");
				TongjiHelper.eventTongji("view", -3081L, 28, 0, "", "");
				// From here on showMainToast no longer shows messages.
				mHasShownTab = true;
				// A bottom ad whose action URL has this prefix is treated as seen when the bar
				// shows: both dots hide and its remind time is stored.
				if (mToutiaoAdBean != null && !TextUtils.isEmpty(mToutiaoAdBean.actionUrl)
						&& mToutiaoAdBean.actionUrl.startsWith("wl://main/toutiao")) {
					mBottomRedPoint.setVisibility(View.GONE);
					mBottomRedPointLayout.setVisibility(View.GONE);
					mPreferences.setMainPageToutiaoRedIdAndTime(mToutiaoAdBean.id, mToutiaoAdBean.redRemindTime);
				}
				break;
			case 12:
				refreshNowViewData(0);
				break;
			case 13:
				mPagerView.scrollToPage(1);
				break;
			case HANDLER_REGISTER_SENSOR:
				// The manager and sensor are fetched lazily, and the flag prevents a second
				// registration of the same listener.
				if (!mIsSensorRegistered) {
					if (mSensorManager == null) {
						mSensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
						mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
					}
					mSensorManager.registerListener(mSensorListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
					mIsSensorRegistered = true;
				}
				break;
			case HANDLER_UNREGISTER_SENSOR:
				if (mIsSensorRegistered && mSensorManager != null) {
					mSensorManager.unregisterListener(mSensorListener);
				}
				// Manager and sensor are dropped so the next registration fetches them again; per
				// the guard above, this case also runs after the activity finishes.
				mIsSensorRegistered = false;
				mSensorManager = null;
				mSensor = null;
				break;
			case HANDLER_SHOW_CREDIT_TOAST:
				// obj is the task name and arg1 the credits, joined with two string resources.
				CommonUtils.Toast(mActivity, (String) msg.obj + getString(R.string.credit_toast_middle) + msg.arg1 + getString(R.string.credit_toast_unit));
				break;
			case HANDLER_ALARM_AD: {
				AdDex24ListBean mAdDex24ListBean = AdDex24ListBean.parseData((String) msg.obj, AppPreferences.getInstance(mActivity));
				// Each ad case parses the JSON and uses only the first bean; an empty list or a
				// missing icon hides the slot.
				if (mAdDex24ListBean == null || mAdDex24ListBean.adDex24Beans.size() <= 0) {
					mAlarmAdLayout.setVisibility(View.GONE);
					break;
				}
				mAlarmAdBean = mAdDex24ListBean.adDex24Beans.get(0);
				if (!TextUtils.isEmpty(mAlarmAdBean.iconUrl)) {
					showAlarmAd(mAlarmAdBean);
				} else {
					mAlarmAdLayout.setVisibility(View.GONE);
				}
				break;
			}
			case HANDLER_HIDE_CPA:
				hideCpa();
				break;
			case HANDLER_HIDE_CPC:
				hideCpc();
				break;
			case HANDLER_HIDE_CPC_REWARD:
				hideCpcReward();
				break;
			case HANDLER_TOUTIAO_AD: {
				AdDex24ListBean eachAdBean = AdDex24ListBean.parseData((String) msg.obj, AppPreferences.getInstance(mActivity));
				if (eachAdBean == null || eachAdBean.adDex24Beans.size() <= 0) {
					mBottomAdLayout.setVisibility(View.GONE);
					break;
				}
				mToutiaoAdBean = eachAdBean.adDex24Beans.get(0);
				// An entry whose action URL starts with this prefix is never shown in this slot.
				if (!TextUtils.isEmpty(mToutiaoAdBean.actionUrl) && mToutiaoAdBean.actionUrl.startsWith("wl://coin/box")) {
					mBottomAdLayout.setVisibility(View.GONE);
					break;
				}

				if (!TextUtils.isEmpty(mToutiaoAdBean.iconUrl)) {
					showBottomAd(mToutiaoAdBean);
				} else {
					mBottomAdLayout.setVisibility(View.GONE);
				}
				break;
			}
			// Posted by the getTodayViewAd callback.
			case 20011:
				if (mMonthView != null) {
					mMonthView.onTodayAdChanged();
				}
				if (mFlipWeekView != null) {
					mFlipWeekView.onTodayAdChanged();
				}
				if (mWeekView != null) {
					mWeekView.onTodayAdChanged();
				}
				break;
			case HANDLER_SUSPEND_AD: {
				AdDex24ListBean suspendAd = AdDex24ListBean.parseData((String) msg.obj, AppPreferences.getInstance(mActivity));
				if (suspendAd == null || suspendAd.adDex24Beans.size() <= 0) {
					mSuspendAdView.setVisibility(View.GONE);
					break;
				}
				mSuspendAdBean = suspendAd.adDex24Beans.get(0);
				if (!TextUtils.isEmpty(mSuspendAdBean.iconUrl)) {
					showSuspendAd(mSuspendAdBean);
				} else {
					mSuspendAdView.setVisibility(View.GONE);
				}
				break;
			}
			case HANDLER_WEATHER_EXPORT_AD: {
				AdDex24ListBean mExportAdBean = AdDex24ListBean.parseData((String) msg.obj, AppPreferences.getInstance(mActivity));
				if (mExportAdBean == null || mExportAdBean.adDex24Beans.size() <= 0) {
					mBottomAdLayout.setVisibility(View.GONE);
					break;
				}
				mWeatherExportAdBean = mExportAdBean.adDex24Beans.get(0);
				// Weather-export needs an action URL rather than an icon URL, since a click on the
				// bottom slot opens that URL.
				if (!TextUtils.isEmpty(mWeatherExportAdBean.actionUrl)) {
					showBottomAd(mWeatherExportAdBean);
				} else {
					mBottomAdLayout.setVisibility(View.GONE);
				}
				break;
			}
			default:
				break;
			}
		}
	}
}
