/*
 * Hosts the settings screen: init wires its rows to the single onClick dispatcher, which opens
 * sub-screens, records click events, or starts one of three background jobs (update check, cache
 * clearing, logout). Each job runs on a plain Thread and reports back only through numbered
 * messages to handler, which owns the progress and loading dialogs on the main thread. onCreate
 * must set activity, syncSettings, updatePrefs and appVersionInfo before calling init, because
 * init's updateVersionText reads them. onResume refreshes theme and account-row visibility and,
 * once per instance, schedules a view pass over the ad layouts.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.model.event.FinishEvent;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.push.PushHelper;
import cn.ralvitor.ecalendar.settings.cover.CoverStoryActivity;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.login.BaiduAuth;
import cn.ralvitor.ecalendar.sync.login.EmailTokenStore;
import cn.ralvitor.ecalendar.sync.login.RenrenAuth;
import cn.ralvitor.ecalendar.sync.login.SinaTokenStore;
import cn.ralvitor.ecalendar.sync.login.WxTokenStore;
import cn.ralvitor.ecalendar.sync.login.XiaoMiTokenStore;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;
import cn.ralvitor.ecalendar.tools.history.HelpActivity;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.update.UpdateDialog;
import cn.ralvitor.ecalendar.update.UpdateInfo;
import cn.ralvitor.ecalendar.update.UpdatePrefs;
import cn.ralvitor.ecalendar.update.UpdateXmlParser;
import de.greenrobot.event.EventBus;

import java.io.File;

public class SettingsActivity extends EFragmentActivity implements OnClickListener {
	private TextView weatherNotificationText, calendarSettingText, remindSettingText, weatherSettingText,
			accountDataText, aboutText;
	private Activity activity;
	private SyncSettings syncSettings;
	private TextView userCenterText;
	private LinearLayout cacheLayout, accountLayout;
	private ETIconButtonTextView backButton;
	private RelativeLayout helpLayout;
	private LinearLayout rootLayout;
	private TextView updateBadgeText;
	private TextView versionText;
	private UpdatePrefs updatePrefs;
	private UpdateInfo updateInfo;
	private AppInfo appVersionInfo;
	private TextView feedbackBadge;
	/**
	 * Created by message 11 or 14 and cancelled or dismissed by the later messages of the same
	 * job.
	 */
	private ProgressDialog progressDialog;
	private ObservableScrollView scrollView;
	private ETADLayout adLayout;
	/**
	 * Separate from progressDialog; used only by the logout flow (messages 16 to 18).
	 */
	private Dialog loadingDialog = null;
	/**
	 * Keeps the delayed view pass in onResume to the first resume of this instance.
	 */
	private boolean tongjiPosted = false;
	private TextView privateSettingText;

	private void init() {
		rootLayout = (LinearLayout) this.findViewById(R.id.rootView);

		backButton = (ETIconButtonTextView) findViewById(R.id.btn_back);
		weatherNotificationText = (TextView) findViewById(R.id.textView_weather_notification);
		calendarSettingText = (TextView) findViewById(R.id.textView_calendar_setting);
		remindSettingText = (TextView) findViewById(R.id.textView_remindsetting);
		weatherSettingText = (TextView) findViewById(R.id.textView_weather_setting);
		accountDataText = (TextView) findViewById(R.id.textView_account_and_data);
		aboutText = (TextView) findViewById(R.id.textView_about);
		cacheLayout = (LinearLayout) findViewById(R.id.ll_clear_cache);
		privateSettingText = (TextView) findViewById(R.id.tv_private_settings);
		privateSettingText.setOnClickListener(this);

		updateBadgeText = (TextView) findViewById(R.id.tv_update_badge);
		versionText = (TextView) findViewById(R.id.tv_version);

		backButton.setOnClickListener(this);
		weatherNotificationText.setOnClickListener(this);
		calendarSettingText.setOnClickListener(this);
		remindSettingText.setOnClickListener(this);
		weatherSettingText.setOnClickListener(this);
		accountDataText.setOnClickListener(this);
		aboutText.setOnClickListener(this);
		cacheLayout.setOnClickListener(this);
		TextView shaketurnTextView = (TextView) findViewById(R.id.textView_shaketurn);
		shaketurnTextView.setOnClickListener(this);

		accountLayout = (LinearLayout) findViewById(R.id.ll_account_info_bg);
		TextView exitText = (TextView) findViewById(R.id.bt_exit);
		CommonUtils.setViewSelector(exitText, 2, getResources().getColor(R.color.color_d3d3d3),
				getResources().getColor(R.color.color_999999));
		exitText.setOnClickListener(this);

		updateVersionText();
        CommonUtils.setNavIconColor(backButton,this);
        CommonUtils.setNavTitleColor(findViewById(R.id.tv_title),this);

		userCenterText = (TextView) findViewById(R.id.tv_usercenter);
		userCenterText.setOnClickListener(this);
		helpLayout = (RelativeLayout) findViewById(R.id.rl_help);
		helpLayout.setOnClickListener(this);
		feedbackBadge = (TextView) findViewById(R.id.tv_feedback_badge);
		// Visibility is set only here, so clearing the flag when help is opened takes effect the
		// next time the screen is created.
		feedbackBadge.setVisibility(myPreferencesSimple.getFeedBackIconShow() ? View.VISIBLE : View.GONE);

		scrollView = (ObservableScrollView) findViewById(R.id.scrollview);
		// Each time scrolling stops, the ad layouts are checked again against the visible band.
		scrollView.setScrollViewListener(new ObservableScrollView.ObservableScrollListener() {
			@Override
			public void onScrollStop(boolean isBottom, int scrollViewHeight) {
				tongjiView();
			}

			@Override
			public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {

			}
		});
		adLayout = (ETADLayout) findViewById(R.id.ad_layout);
		adLayout.setOnClickListener(this);
		adLayout.setAdEventData(-1151, 15, 0);
	}

	// UI updates posted from the update-check, cache-clearing and logout threads
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// 10: newer version found, so close the check dialog, refresh the version row and
				// show the update dialog.
				case 10:
					// Safe to cancel because checkForUpdate sends 11 before any of 10, 12 or 13 on
					// this handler, so the dialog exists by the time this runs.
					progressDialog.cancel();
					updateVersionText();
					showUpdateDialog();
					break;
				case 11:
					progressDialog = new ProgressDialog(SettingsActivity.this);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setMessage(getResources().getString(R.string.updataCheck));
					progressDialog.show();
					break;
				// 12: no update needed; 13: check failed, offer a retry.
				case 12:
					progressDialog.cancel();
					updateVersionText();
					showUpdateResultDialog(1);
					break;
				case 13:
					progressDialog.cancel();
					showUpdateResultDialog(2);
					break;
				case 14:
					// Reuses a progress dialog that is already showing, so repeated cache clears
					// do not stack dialogs.
					if (null == progressDialog || !progressDialog.isShowing()) {
						progressDialog = new ProgressDialog(SettingsActivity.this);
						progressDialog.setCanceledOnTouchOutside(false);
						progressDialog.setMessage(getResources().getString(R.string.loading));
						progressDialog.show();
					}
					break;
				// 15: cache directories cleared; dismisses the loading dialog only if it is still
				// showing.
				case 15:
					CommonUtils.Toast(SettingsActivity.this, getResources().getString(R.string.clear_cache_success));
					if (progressDialog != null && progressDialog.isShowing())
						progressDialog.dismiss();
					break;
				case 16:
					// msg.obj carries the login type boxed by obtainMessage in onClick, and the
					// "msg" extra holds the nickname plus provider text built there.
					final int type = Integer.valueOf(msg.obj.toString());
					if (loadingDialog != null && loadingDialog.isShowing())
						loadingDialog.cancel();
					MessageDialog quitDialog = new MessageDialog(activity);
					quitDialog.setTitle(getResources().getString(R.string.message_warn));
					String quitMessage = msg.getData().getString("msg");
					quitMessage += getResources().getString(R.string.quit_account);
					quitDialog.setMessage(quitMessage);
					quitDialog.setPositiveButton(getResources().getString(R.string.quit_account_yes),
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Clears the token store matching the login type, then logs
									// out for every type; type 0 clears no store here.
									if (type == 2) {
										EmailTokenStore.getInstance(getApplicationContext()).clearData();
									} else if (type == 1) {
										SinaTokenStore.getInstance(getApplicationContext())
												.clearData();
									} else if (type == 3)
										RenrenAuth.getInstance(getApplicationContext()).clearData();
									else if (type == 4)
										BaiduAuth.getInstance(getApplicationContext()).clearData();
									else if (type == 5)
										WxTokenStore.getInstance(getApplicationContext()).clearData();
									else if (type == 6)
										XiaoMiTokenStore.getInstance(getApplicationContext()).clearData();

									deleteUserDataAndChangeAcount();
								}
							});
					quitDialog.setNegativeButton(getResources().getString(R.string.cancel), null);
					quitDialog.show();
					break;
				case 17:
					if (null == loadingDialog || !loadingDialog.isShowing()) {
						loadingDialog = CommonUtils.createLoadingDialog(activity,
								getResources().getString(R.string.loading), false);
						loadingDialog.show();
					}
					break;
				// 18: logout finished, so notify listeners by broadcast, open the login screen in
				// forced mode, post FinishEvent and hide the account row.
				case 18:
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.cancel();
					}
					BroadcastUtils.sendBroadcastFor8(activity,
							"cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMWEATHER_SYNSUCCESS_OR_ClEARDATA");

					Intent registerLoginIntent = new Intent(activity, RegistAndLoginActivity.class);
					registerLoginIntent.putExtra("isForcedLogin", true);
					startActivity(registerLoginIntent);

					EventBus.getDefault().post(new FinishEvent());
					accountLayout.setVisibility(View.GONE);
					break;
			}
		}

	};

	private void checkForUpdate() {
		new Thread() {
			@Override
			public void run() {

				try {
					handler.sendEmptyMessage(11);
					// The check time is stored before parsing, so a failed check still records an
					// attempt.
					updatePrefs.setUpdateTime(System.currentTimeMillis());
					UpdateXmlParser updateXmlParser = new UpdateXmlParser();
					updateXmlParser.parserXml(activity, appVersionInfo.getPackageName());
					updateInfo = updateXmlParser.getResult();

					// Version names are compared as digit strings with dots removed, e.g. "5.2.1"
					// becomes 521; an empty or unparseable name leaves 0.
					int localVersionName = 0;
					try {
						if (!TextUtils.isEmpty(appVersionInfo.getVersionName().trim())) {
							localVersionName = Integer.parseInt(
									appVersionInfo.getVersionName().trim().replaceAll("\\.", ""));
						}
					} catch (Exception e) {
					}
					int newVersionName = 0;
					if (!TextUtils.isEmpty(updateInfo.versionname)) {
						try {
							newVersionName = Integer.parseInt(updateInfo.versionname.trim().replaceAll("\\.", ""));
						} catch (Exception e) {
						}
					}

					// Update when the server's version code is higher, or when codes match but the
					// names differ and the server's digits are larger. Example: local code 80
					// "5.2.1" (521), server code 80 "5.3.0" (530) gives an update; server "5.2.1"
					// with the same code gives none.
					if (updateInfo.vesioncode > appVersionInfo.getVersionCode() || (updateInfo.vesioncode == appVersionInfo.getVersionCode()
							&& !TextUtils.equals(updateInfo.versionname, appVersionInfo.getVersionName())
							&& localVersionName < newVersionName)) {
						// Marks a required update when the installed code is below the server's
						// low_version_code.
						updatePrefs.setIsNeedCheckUpdate(
								appVersionInfo.getVersionCode() < updateInfo.low_version_code);
						updatePrefs.setIsNeedUpdateCode(updateInfo.versionname);
						handler.sendEmptyMessage(10);
					} else {
						// A nonzero server code means a valid reply with nothing newer: clear the
						// pending-update flags and delete any downloaded package. A zero code with
						// status 1000 is still treated as no update; any other zero-code reply is
						// an error.
						if (updateInfo.vesioncode != 0) {
							updatePrefs.setIsNeedCheckUpdate(false);
							updatePrefs.setIsNeedUpdateCode("");
							File updateApk = new File(UpdatePrefs.getInstance(activity).getDownApkPath());
							if (updateApk.exists())
								updateApk.delete();
						} else if (updateInfo.status == 1000) {
							handler.sendEmptyMessage(12);
							return;
						} else {
							handler.sendEmptyMessage(13);
							return;
						}
						handler.sendEmptyMessage(12);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(13);
				}
			}
		}.start();
	}

	private void tongjiView() {
		try {
			// The visible band starts below a 46dp bar plus the status bar and ends at the stored
			// screen height.
			int topHeight = CommonUtils.dip2px(activity,46) + CommonUtils.getStatusBarHeight(activity);
			int bottomHeight = AppConstants.main_screenHeight;
			ETADMapCache.viewAllETADLayouts(scrollView, topHeight, bottomHeight);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void showClearCacheDialog() {
		MessageDialog messageDialog = new MessageDialog(this);
		messageDialog.setTitle(getString(R.string.cache_sizse));
		messageDialog.setMessage(getString(R.string.dialog));
		messageDialog.setPositiveButton(getString(R.string.sure), new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing runs off the main thread, bracketed by 14 (show progress) and 15 (toast
				// and dismiss).
				new Thread(new Runnable() {
					@Override
					public void run() {
						handler.sendEmptyMessage(14);
						CommonUtils.clearDir(AppConstants.tempDir);
						CommonUtils.clearDir(AppConstants.recordBasePath);
						CommonUtils.clearDir(AppConstants.delayDir);
						// Notebook pictures are cleared only when an account is logged in.
						if (!TextUtils.isEmpty(syncSettings.getUID())) {
							CommonUtils.clearDir(AppConstants.notebookPicturePath);
						}
						handler.sendEmptyMessage(15);
					}
				}).start();
			}
		});
		messageDialog.setNegativeButton(getString(R.string.cancel), new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		messageDialog.show();
	}

	private void updateVersionText() {
		// A non-empty stored code means an update is pending: show the badge and the new version
		// name in the theme colour; otherwise show the installed version in grey.
		String updateStr = updatePrefs.getIsNeedUpdateCode();
		if (!TextUtils.isEmpty(updateStr)) {
			updateBadgeText.setVisibility(View.VISIBLE);
			versionText.setTextColor(getResources().getColor(R.color.q_theme_me));
			versionText.setText(updateStr);
		} else {
			updateBadgeText.setVisibility(View.GONE);
			versionText.setTextColor(getResources().getColor(R.color.color_grey_424242));
			versionText.setText(getResources().getString(R.string.update_scan) + appVersionInfo.getVersionName());
		}
	}

	/**
	 * type 1 reports no update; type 2 reports a network error with a button that reruns
	 * checkForUpdate. Nothing is shown if the activity is no longer running.
	 */
	private void showUpdateResultDialog(int type) {
		if (isActivityRun) {
			try {
				MessageDialog dialog = new MessageDialog(this);
				if (type == 1) {
					dialog.setTitle(getResources().getString(R.string.updata_result));
					dialog.setMessage(getResources().getString(R.string.updata_no_need));
					dialog.setNegativeButton(getResources().getString(R.string.sure), null);
				} else if (type == 2) {
					dialog.setTitle(getResources().getString(R.string.tip_net_error));
					dialog.setMessage(getResources().getString(R.string.updata_error));
					dialog.setNegativeButton(getResources().getString(R.string.str_cancel), null);
					dialog.setPositiveButton(getResources().getString(R.string.str_check_immediately),
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									checkForUpdate();
								}
							});
				}
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void showUpdateDialog() {
		if (isActivityRun) {
			if (updateInfo != null) {
				UpdateDialog updateDialog = new UpdateDialog(activity, 1);
				updateDialog.setUpdateBean(updateInfo);
				updateDialog.show();
			}
		}
	}

	/**
	 * Called from the quit dialog; 17 shows the loading dialog, then logout and push
	 * re-registration run on this thread, then 18 finishes on the main thread.
	 */
	public void deleteUserDataAndChangeAcount() {
		new Thread() {
			@Override
			public void run() {
				handler.sendEmptyMessage(17);
				AccountHelper.logout(activity);
				PushHelper.getInstance(getApplicationContext()).registerPush();
				handler.sendEmptyMessage(18);
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.textView_shaketurn: {
				startActivity(new Intent(this, CoverStoryActivity.class));
				TongjiHelper.eventTongji("click", -407, 15, 0, "", "");
			}
				break;
			case R.id.btn_back: {
				finish();
			}
				break;
			case R.id.textView_weather_notification: {
				startActivity(new Intent(this, WeatherNotificationSettingActivity.class));
				TongjiHelper.eventTongji("click", -401, 15, 0, "", "");
			}
				break;
			case R.id.textView_calendar_setting: {
				startActivity(new Intent(this, CalendarSettingActivity.class));
				TongjiHelper.eventTongji("click", -402, 15, 0, "", "");
			}
				break;
			case R.id.textView_remindsetting: {
				startActivity(new Intent(this, RemindSettingActivity.class));
				TongjiHelper.eventTongji("click", -403, 15, 0, "", "");
			}
				break;
			case R.id.textView_weather_setting: {// 天气设置
				startActivity(new Intent(this, WeatherSettingActivity.class));
				TongjiHelper.eventTongji("click", -404, 15, 0, "", "");
			}
				break;
			case R.id.textView_account_and_data: {
				startActivity(new Intent(this, AccountAndDataActivity.class));
				TongjiHelper.eventTongji("click", -405, 15, 0, "", "");
			}
				break;
			case R.id.textView_about: {
				startActivity(new Intent(this, AboutActivity.class));
				TongjiHelper.eventTongji("click", -409, 15, 0, "", "");
			}
				break;
			case R.id.ll_clear_cache: {
				showClearCacheDialog();
				TongjiHelper.eventTongji("click", -406, 15, 0, "", "");
			}
				break;
			// Acts only with a logged-in UID and a stored login type; the confirmation text is the
			// nickname plus a provider phrase, and a type outside 0 to 6 adds no phrase.
			case R.id.bt_exit: {
				if (!TextUtils.isEmpty(syncSettings.getUID())) {
					String loginType = syncSettings.getLoginType();
					if (!TextUtils.isEmpty(loginType)) {
						String quitMessage = AccountInfoStore.getInstance(activity).getUserNick();
						int type = Integer.valueOf(loginType);
						switch (type) {
							case 0:
								quitMessage += getResources().getString(R.string.quit_account_from_local);
								break;
							case 1:
								quitMessage += getResources().getString(R.string.quit_account_from_sina);
								break;
							case 2:
								quitMessage += getResources().getString(R.string.quit_account_from_xiaomi);
								break;
							case 3:
								quitMessage += getResources().getString(R.string.quit_account_from_renren);
								break;
							case 4:
								quitMessage += getResources().getString(R.string.quit_account_from_baidu);
								break;
							case 5:
								quitMessage += getResources().getString(R.string.quit_account_from_wechat);
								break;
							case 6:
								quitMessage += getResources().getString(R.string.quit_account_from_qq);
								break;
						}

						// The bundle from getData belongs to this message, so the string added
						// below travels with it to case 16.
						Message message = handler.obtainMessage(16, type);
						Bundle bundle = message.getData();
						bundle.putString("msg", quitMessage);
						handler.sendMessage(message);
					}
				}
				TongjiHelper.eventTongji("click", -410, 15, 0, "", "");
			}
				break;
			case R.id.rl_help:
				myPreferencesSimple.setFeedBackIconShow(false);
				HelpActivity.openHelpActivity(activity, 0);
				break;
			case R.id.tv_usercenter:
				if (TextUtils.isEmpty(syncSettings.getUID()))
					startActivity(new Intent(this, RegistAndLoginActivity.class));
				else
					startActivity(new Intent(getApplicationContext(), UserInfoCenterActivity.class));
				break;
			// A click here records the click, then runs the update check only when the network is
			// available.
			case R.id.ad_layout:
				adLayout.tongjiClick();
				if(!NetworkUtils.isNetworkAvailable(this)) {
					CommonUtils.Toast(this,getString(R.string.str_network_connect_error));
					return;
				}
				checkForUpdate();
				break;
			case R.id.tv_private_settings:
				startActivity(new Intent(activity, PrivateSettingActivity.class));
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first because handler, the worker threads and the dialogs all use this reference.
		activity = this;
		setContentView(R.layout.act_settings);
		syncSettings = SyncSettings.getInstance(activity);
		updatePrefs = UpdatePrefs.getInstance(SettingsActivity.this);
		appVersionInfo = new AppInfo(activity);
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		TongjiHelper.eventTongji("page_view", -115, 15, 0, "", "");
		setTheme(rootLayout);

        if (MainActivity.isNeedSetBg){
            CommonUtils.setNavIconColor(backButton,this);
            CommonUtils.setNavTitleColor(findViewById(R.id.tv_title),this);
        }

		// Rechecked on every resume so the row reflects a login or logout done on another screen.
		if (TextUtils.isEmpty(syncSettings.getUID()))
			accountLayout.setVisibility(View.GONE);
		else {
			accountLayout.setVisibility(View.VISIBLE);
		}

		if (!tongjiPosted){
			tongjiPosted = true;
			// The 500 ms delay gives the layout time to settle before checking which ads are
			// visible without scrolling.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					tongjiView();
				}
			},500);
		}
	}
}
