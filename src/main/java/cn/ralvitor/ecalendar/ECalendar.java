/*
 * Launch activity that shows a SplashView2 full screen, records one "app-start" analytics event
 * describing where the launch came from, and forwards lifecycle and back-key events to the splash
 * view. onCreate sets up the window and the view, then reads the launch source from the intent
 * extras into fromClassName, and only after that calls checkAppStart, which reads fromClassName.
 * contentView is the shared state: every lifecycle callback after onCreate delegates to it, and
 * most of them null-check it first. A pending ad dismissal on the view is completed whenever the
 * activity restarts or regains window focus.
 */
package cn.ralvitor.ecalendar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.ralvitor.ecalendar.charging.ChargingActivity;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.push.PushHelper;
import cn.ralvitor.ecalendar.push.PushJumpHelper;
import cn.ralvitor.ecalendar.remind.AlarmRemindActivity;
import cn.ralvitor.ecalendar.remind.DailyRemindActivity;
import cn.ralvitor.ecalendar.service.AlmanacNotificationManager;
import cn.ralvitor.ecalendar.service.CalendarNotificationManager;
import cn.ralvitor.ecalendar.service.WeatherNotifier;
import cn.ralvitor.ecalendar.tools.device.CutoutUtils;
import cn.ralvitor.ecalendar.tools.life.LifeMoreTagsContentFragment;
import cn.ralvitor.ecalendar.widget.NewWidget_Month;
import cn.ralvitor.ecalendar.widget.WeatherTrendWidget4x4;
import cn.ralvitor.ecalendar.widget.myWidget;
import cn.ralvitor.ecalendar.widget.myWidget1x1;
import cn.ralvitor.ecalendar.widget.myWidget_Month;
import cn.ralvitor.ecalendar.widget.myWidget_weather;
import cn.ralvitor.ecalendar.widget.myWidget_weather2;
import cn.ralvitor.ecalendar.widget.myWidget_weather4x1;
import cn.psea.sdk.PeacockManager;

public class ECalendar extends EFragmentActivity{
	/**
	 * Intent extra key under which a launcher puts its class name, or a fixed tag such as
	 * "weather_notification_name", so checkAppStart can tell launch sources apart.
	 */
	public static String from_class_name = "from_class_name";
	/**
	 * Starts empty so a launch without extras falls through to the default app-icon branch in
	 * checkAppStart.
	 */
	private String fromClassName = "";
	/**
	 * Created in onCreate; the null checks in the lifecycle callbacks guard calls that come before
	 * it exists.
	 */
	private SplashView2 contentView;

	/**
	 * From Lollipop on, this lays content out under a hidden status bar and paints the bar
	 * transparent. onCreate only calls it on KitKat and later, so the else branch runs only on the
	 * two KitKat levels, where a translucent status flag is the only option.
	 */
	private void setTranslucentStatus() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else {
			Window window = getWindow();
			WindowManager.LayoutParams winParams = window.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			winParams.flags |= bits;
			window.setAttributes(winParams);
		}
	}

	/**检查app启动**/
	public void checkAppStart(){
		// No analytics are sent until the user has accepted the policy.
		if(!ApplicationManager.hasAcceptPolicy){
			return;
		}
		PeacockManager mPeacockManager = PeacockManager.getInstance(ApplicationManager.ctx, AppConstants.exitPageDir);
		try {
			String plugId = "plugin_calendar";
			String pageId = "calendar";
			// The splash view's start-type extra picks the plugin and page labels; any value other
			// than 2, 3 or 100, including the default 0, keeps the calendar labels.
			int loadType = getIntent().getIntExtra(SplashView2.startActivityWhenFinis_str, 0);
			// The labels are used only by the widget branches below; for example, loadType 2 from
			// myWidget_weather gives "plugin_weather_widget_4" and "weather_widget_4".
			switch (loadType) {
				case 2:
				case 3:
					plugId = "plugin_weather";
					pageId = "weather";
					break;
				case 100:
					plugId = "plugin_ugc";
					pageId = "ugc";
					break;
			}
			// Each widget class maps to a fixed suffix _widget_1 to _widget_8, and the first match
			// wins.
			if(fromClassName.equals(myWidget.class.getName())){
				mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject(plugId+"_widget_1"));
				FeedTracker.launch_from_widget_start(ApplicationManager.ctx, pageId+"_widget_1");
			}else if(fromClassName.equals(myWidget1x1.class.getName())){
				mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject(plugId+"_widget_2"));
				FeedTracker.launch_from_widget_start(ApplicationManager.ctx, pageId+"_widget_2");
			}else if(fromClassName.equals(myWidget_Month.class.getName())){
				mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject(plugId+"_widget_3"));
				FeedTracker.launch_from_widget_start(ApplicationManager.ctx, pageId+"_widget_3");
			}else if(fromClassName.equals(myWidget_weather.class.getName())){
				mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject(plugId+"_widget_4"));
				FeedTracker.launch_from_widget_start(ApplicationManager.ctx, pageId+"_widget_4");
			}else if(fromClassName.equals(myWidget_weather2.class.getName())){
				mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject(plugId+"_widget_5"));
				FeedTracker.launch_from_widget_start(ApplicationManager.ctx, pageId+"_widget_5");
			}else if(fromClassName.equals(myWidget_weather4x1.class.getName())){
				mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject(plugId+"_widget_6"));
				FeedTracker.launch_from_widget_start(ApplicationManager.ctx, pageId+"_widget_6");
			}else if(fromClassName.equals(NewWidget_Month.class.getName())){
				mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject(plugId+"_widget_7"));
				FeedTracker.launch_from_widget_start(ApplicationManager.ctx, pageId+"_widget_7");
			}else if(fromClassName.equals(WeatherTrendWidget4x4.class.getName())){
				mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject(plugId+"_widget_8"));
				FeedTracker.launch_from_widget_start(ApplicationManager.ctx, pageId+"_widget_8");
			}else if(fromClassName.equals("weather_notification_name")){
				if(getIntent().getBooleanExtra(WeatherNotifier.keyIsWeatherNotice,false)){
					mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject("push_weather"));
					FeedTracker.launch_start(ApplicationManager.ctx, "notification", "weather");
				} else{
					mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject("statusbar_weather"));
					FeedTracker.launch_start(ApplicationManager.ctx, "statusbar", "weather");
				}
			} else if(fromClassName.equals(CalendarNotificationManager.class.getName())) {
				mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject("statusbar_week"));
				FeedTracker.launch_start(ApplicationManager.ctx, "statusbar", "week");
			} else if(fromClassName.equals(DailyRemindActivity.class.getName())) {
				mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject("reminder_lock"));
				FeedTracker.launch_start(ApplicationManager.ctx, "reminder", "lock");
			} else if(fromClassName.equals(AlarmRemindActivity.class.getName()+"_ugc")) {
				mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject("reminder_ugc"));
				FeedTracker.launch_start(ApplicationManager.ctx, "reminder", "ugc");
			} else if(fromClassName.equals(AlarmRemindActivity.class.getName()+"_festival")) {
				mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject("reminder_festival"));
				FeedTracker.launch_start(ApplicationManager.ctx, "reminder", "festival");
			} else if(fromClassName.equals(PushHelper.class.getName())) {
				// A missing extra gives -1, which lands in the push_post branch; all three push
				// branches send the same "notification"/"post" launch_start.
				int show_type = getIntent().getIntExtra(PushJumpHelper.str_tag, -1);
				if(show_type == 1 || show_type == 8) {
					mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject("push_interaction"));
					FeedTracker.launch_start(ApplicationManager.ctx, "notification", "post");
				} else if (show_type == 4) {
					mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject("push_weather"));
					FeedTracker.launch_start(ApplicationManager.ctx, "notification", "post");
				} else {
					mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject("push_post"));
					FeedTracker.launch_start(ApplicationManager.ctx, "notification", "post");
				}
			} else if(fromClassName.equals(AlmanacNotificationManager.class.getName())) {
				mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject("statusbar_almanac"));
				FeedTracker.launch_start(ApplicationManager.ctx, "statusbar", "almanac");
			} else if(fromClassName.equals(LifeMoreTagsContentFragment.class.getName())) {
				mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject("wltt"));
				FeedTracker.launch_start(ApplicationManager.ctx, "app", "wltt");
			} else if(fromClassName.equals(ChargingActivity.class.getName())) {
				mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject("battery"));
				FeedTracker.launch_start(ApplicationManager.ctx, "app", "battery");
			}else{
				mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject("app_icon"));
				FeedTracker.launch_start(ApplicationManager.ctx, "app", "shortcut");
			}
		} catch (Exception e) {
			mPeacockManager.onEvent(ApplicationManager.ctx,"app-start",FeedTracker.getAppStartArgsJsonObject("app_icon"));
			FeedTracker.launch_start(ApplicationManager.ctx, "app", "shortcut");
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// True on KitKat and later, where the window is made full screen with cutout support;
		// older releases instead have FLAG_FULLSCREEN cleared.
		boolean hasFlag = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hasFlag = true;
		}
		if(!hasFlag){
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //clear FLAG_FULLSCREEN
		}
		// Push setup runs before super.onCreate, so it is already done by the time the base
		// activity sets itself up.
		ApplicationManager.getInstance().initGetuiPush();
        super.onCreate(savedInstanceState);
		if(hasFlag){
			CutoutUtils.setFullScreenInDisplayCutout(getWindow());
			setTranslucentStatus();
		}
		// The splash view is built in code and becomes the whole content of the activity.
		contentView = new SplashView2(null,this);
		setContentView(contentView);
		// Resets the launcher icon badge count to zero on each creation.
		CommonUtils.setBadgeNum(this,0);
		// getExtras() is null when the intent has no extras; the catch then leaves fromClassName
		// as "".
		try {
			fromClassName = getIntent().getExtras().getString(from_class_name);
		} catch (Exception e) {

		}
		// Must come after fromClassName is read, because checkAppStart chooses its branch from it.
		checkAppStart();
    }

	/*获取是否沉浸式*/
	@Override
	protected boolean isTranslucentStatus() {
		return false;
	}
	/*获取是否有手势操作*/
	@Override
	public boolean isUseGestureView(){
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(contentView != null) {
			contentView.onDestroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// On a back press, pending splash messages are removed first. If requestPermiss
				// returns true, the key is consumed and nothing else happens. Otherwise the exit
				// is logged as "content" or "ad" when a full-screen ad is showing, and the splash
				// is dismissed and marked as exiting.
				if(event.getAction() == KeyEvent.ACTION_DOWN) {
					contentView.removeMessage();
					if(contentView.requestPermiss()){
						return true;
					}
					if(contentView.isFullScreenAdViewShow){
						if(contentView.isContentSplash){
							FeedTracker.splash_screen_exit(this, "content");
						}else{
							FeedTracker.splash_screen_exit(this, "ad");
						}
					}
					contentView.onADDismiss();
					contentView.setIsExit(true);
					// Returning true keeps the default back handling from closing the activity
					// directly, so the splash view controls the exit.
					return true;
				}
				break;
		}
		// Other keys, and back events that are not ACTION_DOWN, get the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see this launch instead of the
		// first one; checkAppStart itself runs only from onCreate.
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(contentView != null) {
			contentView.onPause();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if(contentView != null) {
			// A dismissal flagged while the activity was in the background is completed when the
			// user comes back.
			if(contentView.dismissPending) {
				contentView.onADDismiss();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(contentView != null) {
			contentView.onResume();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Regaining focus finishes any pending dismissal, the same as onRestart does.
		if(hasFocus) {
			//避免回退app跳过广告
			if(contentView != null) {
				if(contentView.dismissPending) {
					contentView.onADDismiss();
				}
			}
		}
	}
}
