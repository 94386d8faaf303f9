/*
 * Shows a personal statistics page: counts of notes, events, festivals, to-dos and alerts, a time
 * index with its rank and text, and a histogram of activity by hour, with a pull-to-refresh that
 * also starts a data sync. Data flows from a cached JSON row or from a background HTTP GET into
 * UserInfoData, then computeStats reduces it into arrays and maxima, and a Handler message 1000
 * makes the UI thread run setData to draw it. userInfoData and the derived arrays are shared
 * between the worker thread and the UI thread, which is why computeStats, setData and the worker's
 * parse-and-compute block all lock the activity. Sync results arrive through syncListener, which
 * updates the progress bar, shows a toast or dialog, and refreshes the last-sync labels.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.ShowNotSyncDataActivity;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.model.event.FinishEvent;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.sync.callback.SyncListener;
import cn.ralvitor.ecalendar.tools.astro.ObservableScrollView;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.eloader.image.ETImageView;
import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心activity
 */
public class UserInfoCenterActivity extends EFragmentActivity implements
		View.OnClickListener, PullToRefreshRelativeLayout.PullRefreshListener,
		ObservableScrollView.ObservableScrollListener {

	/**
	 * Key of the single cache row holding the last successful response JSON; loadCachedData reads
	 * it and Handler message 1000 overwrites it.
	 */
	private final String cacheKey = "UserInfoCenterActivity_Info";

	// 外层主体
	private RelativeLayout themeLayout;
	// 顶部
	private RelativeLayout titleBarLayout;
	private RelativeLayout headerLayout;
	RelativeLayout topBarLayout;
	private FrameLayout contentFrame;
	private LinearLayout dataLayout;
	// 空白页
	private RelativeLayout emptyLayout;

	private ProgressBar syncProgressBar;

	private PullToRefreshRelativeLayout refreshLayout;
	ObservableScrollView scrollView;
	private LoadingView loadingView;

	private FrameLayout percentageContainer;
	private FrameLayout histogramContainer;

	private RemindCacheManager cacheManager;

	// 顶部titlebar
	private ETNetworkImageView userLogoView;
	private TextView titleText;
	private TextView nickNameText;
	private TextView unsyncedText;


	private TextView lastSyncTimeText;
	private TextView lastSyncSubText;
	// 笔迹
	private TextView noteCountText;
	// 日程
	private TextView eventCountText;
	// 节日
	private TextView festivalCountText;
	// 闹钟
	private TextView alertCountText;
	// 代办
	private TextView todoCountText;

	private RelativeLayout shareLayout;

	// 钟表
	private ClockView clockView;
	// 时间指数
	private TimeMindView timeMindView;

	private TextView timeIndexText;
	private TextView topTimeText;
	private TextView timeOrderText;
	private TextView timeDescText;
	private TextView timeOrderLabel;

	private TextView sumTimeText;
	private TextView sumTimeDescText;
	private TextView sumTimeLabel;

	private TextView topUgcText;
	private TextView ugcDescText;
	private TextView topUgcLabel;

	// 百分比view
	private PercentageView percentageView;
	// 24时间直方图view
	private HistogramView histogramView;

	private ETIconButtonTextView backButton;
	private ETIconButtonTextView shareButton;


	private SimpleDateFormat dateFormat;
	SyncSettings loginDataManager;
	private AccountInfoStore accountInfoStore;
	private SyncManager syncService;
	Handler handler;
	Messenger serviceMessenger;
	Messenger clientMessenger;
	boolean serviceBound;

	private int themeRed;
	private int themeGreen;
	private int themeBlue;

	private ShareDialog shareDialog;

	/**
	 * Parsed response shared by the worker thread and the UI thread; it is created once in init
	 * and refilled in place by each parse.
	 */
	UserInfoData userInfoData;

	private int totalUgcCount;

	private String[] ugcNames;
	private int maxUgcCount;
	private int maxUgcIndex;

	private String[] timeNames;

	private int maxTimeCount;
	private int maxTimeSlot;

	/**
	 * Raw body of the latest network response, written on the worker thread and read by message
	 * 1000 on the UI thread; an empty or null value tells the handler to skip writing the cache,
	 * so failed or non-1000 responses are never cached.
	 */
	String responseJson;

	/**
	 * Nothing in this class changes it from 0, so init always takes the branch that hides the
	 * unsynced label.
	 */
	private int unsyncedCount = 0; // 待同步数据量

	private int[] ugcCounts = new int[5];
	/**
	 * Twelve two-hour slots: slot i holds the sum of hours 2i and 2i+1 from timeStats.
	 */
	private int[] timeCounts = new int[12];

	/**
	 * scrollThreshold is the scroll offset in px (60dp) below which the title bar stays fully
	 * transparent; scrollRange (120dp) is the distance over which opacity climbs.
	 */
	private int scrollThreshold;
	private int scrollRange;

	/**
	 * Added to every computed alpha past the threshold, so the bar jumps straight from 0 to at
	 * least 50 once the threshold is crossed.
	 */
	private int alphaOffset = 50;

	/**
	 * Ensures the histogram gets its second setData call, with the last argument true, only once
	 * per activity instance.
	 */
	private boolean histogramDrawn = false;

	/**
	 * Needs handler and loginDataManager already set, which onCreate does first: loadCachedData
	 * posts to handler, and the last-sync label reads loginDataManager.
	 */
	private void init() {
		themeRed = Color.red(AppConstants.theme_IconColor);
		themeGreen = Color.green(AppConstants.theme_IconColor);
		themeBlue = Color.blue(AppConstants.theme_IconColor);
		cacheManager = RemindCacheManager.open(this);
		userInfoData = new UserInfoData();

		themeLayout = (RelativeLayout) findViewById(R.id.userinfo_scrollView_parent);
		titleBarLayout = (RelativeLayout) findViewById(R.id.view_title_lay);
		headerLayout = (RelativeLayout) findViewById(R.id.rlt_title);
		topBarLayout = (RelativeLayout) findViewById(R.id.rlt_topbar);
		contentFrame = (FrameLayout) findViewById(R.id.content_framelayout);
		dataLayout = (LinearLayout) findViewById(R.id.ll_user_info);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
		syncProgressBar = (ProgressBar) findViewById(R.id.pb_sync);

		refreshLayout = (PullToRefreshRelativeLayout) findViewById(R.id.refresh_layout);
		scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
		loadingView = (LoadingView) findViewById(R.id.page_loading_view_frame);

		percentageContainer = (FrameLayout) findViewById(R.id.percentage_contain);
		histogramContainer = (FrameLayout) findViewById(R.id.histogram_contain);

		userLogoView = (ETNetworkImageView) findViewById(R.id.iv_user_logo);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		noteCountText = (TextView) findViewById(R.id.tv_user_note);
		eventCountText = (TextView) findViewById(R.id.tv_user_event);
		festivalCountText = (TextView) findViewById(R.id.tv_user_festival);
		alertCountText = (TextView) findViewById(R.id.tv_user_alert);
		todoCountText = (TextView) findViewById(R.id.tv_user_todo);

		clockView = (ClockView) findViewById(R.id.clockView);
		timeMindView = (TimeMindView) findViewById(R.id.timeMindView);

		nickNameText = (TextView) findViewById(R.id.tv_nick_name);
		unsyncedText = (TextView) findViewById(R.id.tv_unsynchronzed);
		lastSyncTimeText = (TextView) findViewById(R.id.tv_last_sync_time);
		timeIndexText = (TextView) findViewById(R.id.tv_time_index);
		topTimeText = (TextView) findViewById(R.id.tv_top_time_name);
		timeOrderText = (TextView) findViewById(R.id.tv_time_order);
		timeDescText = (TextView) findViewById(R.id.tv_time_desc);

		timeOrderLabel = (TextView) findViewById(R.id.tv_time_order_label);
		sumTimeText = (TextView) findViewById(R.id.tv_sum_time);
		sumTimeDescText = (TextView) findViewById(R.id.tv_sum_time_desc);
		sumTimeLabel = (TextView) findViewById(R.id.tv_sum_time_label);
		topUgcText = (TextView) findViewById(R.id.tv_top_ugc_name);

		ugcDescText = (TextView) findViewById(R.id.tv_ugc_desc);
		topUgcLabel = (TextView) findViewById(R.id.tv_top_ugc_label);
		lastSyncSubText = (TextView) findViewById(R.id.tv_last_sync_sub);

		shareLayout = (RelativeLayout) findViewById(R.id.rl_top_share);
		backButton = (ETIconButtonTextView) findViewById(R.id.iv_back);
		shareButton = (ETIconButtonTextView) findViewById(R.id.iv_share);

		userLogoView.setOnClickListener(this);
		nickNameText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		lastSyncTimeText.setOnClickListener(this);
		emptyLayout.setVisibility(View.GONE);
		dataLayout.setVisibility(View.GONE);

		// setAlpha exists only from Honeycomb on, so older devices hide the title instead;
		// onScrollChanged follows the same split.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			titleText.setVisibility(View.GONE);
		} else {
			titleText.setAlpha(0);
		}

		if (isNeedSetRootViewProperty) {
			// Header and title bar get the same height: the status bar height plus 46dp, across
			// the full screen width.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					AppConstants.main_screenWidth, CommonUtils.getStatusBarHeight(this)
							+ CommonUtils.dip2px(this, 46f));
			headerLayout.setLayoutParams(params);
			titleBarLayout.setLayoutParams(params);
		}

		CommonUtils.setViewSelector(shareLayout);

		refreshLayout.setScrollView(scrollView);
		scrollView.setScrollViewListener(this);
		refreshLayout.setLabels(
				getResources().getString(R.string.pull_to_look_more),
				getResources().getString(R.string.release_to_look),
				getResources().getString(R.string.pull_refresh_loading));
		refreshLayout.setTextColorType(1);
		refreshLayout.setOnRefreshListener(this);

		setTheme(themeLayout);
		userLogoView.setDisplayMode(ETImageView.DisplayMode.CIRCLE);

		// The "not synced" label is hidden when the count is zero or negative and otherwise shows
		// the count in its text.
		if (unsyncedCount <= 0) {
			unsyncedText.setVisibility(View.GONE);
		} else {
			unsyncedText.setVisibility(View.VISIBLE);
			unsyncedText.setText(getResources().getString(
					R.string.time_not_sync, unsyncedCount));
		}

		long syntime = loginDataManager.getLastSynTime();
		// A stored time of 0 means no sync has happened yet; setSynCompleted repeats this same
		// labelling after each sync.
		if (syntime == 0) {
			lastSyncTimeText.setText(getResources().getString(
					R.string.has_not_sync));
			lastSyncSubText.setText(getResources().getString(
					R.string.has_not_sync));
		} else {
			Date date = new Date(syntime);
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			lastSyncTimeText.setText(getResources().getString(
					R.string.last_sync_time)
					+ dateFormat.format(date));
			lastSyncSubText.setText(dateFormat.format(date) + " "
					+ getResources().getString(R.string.last_sync));
		}

		// Must run last, after all views are bound, because its cache hit can lead to setData.
		loadCachedData();
	}

	/**
	 * Reduces userInfoData into ugcCounts, totalUgcCount, the index of the largest count, the
	 * twelve time slots and the busiest slot; callers must hold or take the activity lock because
	 * the UI thread reads these fields in setData.
	 */
	synchronized void computeStats() {
		totalUgcCount = 0;
		maxUgcCount = 0;
		maxUgcIndex = 0;
		// Each of the five keys must be in ugcStats: a missing key makes the Integer unboxing
		// throw, which loadCachedData catches by falling back to the network and requestData
		// catches by skipping the UI update.
		ugcCounts[0] = userInfoData.ugcStats.get("NOTE");
		ugcCounts[1] = userInfoData.ugcStats.get("EVENT");
		ugcCounts[2] = userInfoData.ugcStats.get("FESTIVAL");
		ugcCounts[3] = userInfoData.ugcStats.get("TODO");
		ugcCounts[4] = userInfoData.ugcStats.get("ALERT");

		for (int i = 0; i < ugcCounts.length; i++) {
			totalUgcCount += ugcCounts[i];
			// Ties keep the earlier index except that EVENT (index 1) wins a tie. Example:
			// {3,3,0,0,0} gives index 1, {5,2,5,0,0} gives index 0, and all zeros give index 1
			// because 0 equals the starting maximum.
			if (ugcCounts[i] > maxUgcCount) {
				maxUgcCount = ugcCounts[i];
				maxUgcIndex = i;
			} else if (ugcCounts[i] == maxUgcCount) {// 数量相同时优先日程
				if (i == 1) {
					maxUgcCount = ugcCounts[1];
					maxUgcIndex = 1;
				}
			}
		}

		maxTimeCount = 0;
		maxTimeSlot = 0;
		for (int i = 0; i < timeCounts.length; i++) {
			// Cleared before summing because the array is reused across refreshes and the switch
			// only adds to it.
			timeCounts[i] = 0;
		}
		Set<Map.Entry<Integer, Integer>> timeEntrySet = userInfoData.timeStats
				.entrySet();
		Iterator<Map.Entry<Integer, Integer>> it = timeEntrySet.iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, Integer> entry = it.next();
			// Hour h goes to slot h/2, so hour 13 goes to slot 6; keys outside 0 to 23 fall to
			// default and are dropped.
			switch (entry.getKey()) {
			case 0:
			case 1:
				timeCounts[0] += entry.getValue();
				break;
			case 2:
			case 3:
				timeCounts[1] += entry.getValue();
				break;
			case 4:
			case 5:
				timeCounts[2] += entry.getValue();
				break;
			case 6:
			case 7:
				timeCounts[3] += entry.getValue();
				break;
			case 8:
			case 9:
				timeCounts[4] += entry.getValue();
				break;
			case 10:
			case 11:
				timeCounts[5] += entry.getValue();
				break;
			case 12:
			case 13:
				timeCounts[6] += entry.getValue();
				break;
			case 14:
			case 15:
				timeCounts[7] += entry.getValue();
				break;
			case 16:
			case 17:
				timeCounts[8] += entry.getValue();
				break;
			case 18:
			case 19:
				timeCounts[9] += entry.getValue();
				break;

			case 20:
			case 21:
				timeCounts[10] += entry.getValue();
				break;

			case 22:
			case 23:
				timeCounts[11] += entry.getValue();
				break;
			default:
				break;
			}
		}
		for (int i = 0; i < timeCounts.length; i++) {
			// A strict comparison means the earliest slot wins a tie, and if every slot is zero
			// the result is slot 0 with a count of 0.
			if (timeCounts[i] > maxTimeCount) {
				maxTimeSlot = i;
				maxTimeCount = timeCounts[i];
			}
		}
	};

	/**
	 * 加载缓存数据
	 */
	private void loadCachedData() {
		// With a cached row, the cached data is drawn at once and a silent refresh follows; with
		// no row, or any exception while reading or parsing it, a refresh runs with the loading
		// screen shown.
		Cursor cursor = null;
		try {
			cursor = cacheManager.getCache(cacheKey);
			if (cursor != null && cursor.moveToNext()) {
				// Column 2 of the cache row holds the stored JSON text.
				String lastData = cursor.getString(2);
				userInfoData.parseJson(lastData);
				computeStats();
				handler.sendEmptyMessage(1000);
				requestData(false);
			} else {
				requestData(true);
			}
		} catch (Exception e) {
			// 读取缓存异常，直接请求网络数据
			e.printStackTrace();
			requestData(true);
		} finally {
			// 关闭游标
			if (cursor != null) {
				cursor.close();
			}
		}

	}

	/**
	 * 在子线程中请求网络数据
	 * 
	 * @param needShowLoading
	 *            是否需要显示loading加载进度框
	 */
	private void requestData(final boolean needShowLoading) {

		// A plain thread carries the blocking HTTP call; all view changes go back through handler
		// messages: 3 stretches the content frame to full height, 1 shows the loading view, 1000
		// caches and draws, and 2 hides the loading view.
		new Thread() {
			@Override
			public void run() {

				try {
					if (needShowLoading) {
						handler.sendEmptyMessage(3);
						handler.sendEmptyMessage(1);
					}

					Hashtable<String, String> hashtable = new Hashtable<String, String>();
					hashtable.put("app_key", "APP_KEY_PLACEHOLDER");
					hashtable.put("uid", loginDataManager.getUID());
					hashtable.put("up", "ANDROID");
					hashtable
							.put("device", loginDataManager.getloginDeviceNumber());
					hashtable.put("acctk", loginDataManager.getAcctk());
					NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashtable);
					NetworkUtils mNetworkUtils = NetworkUtils.getInstance();
					String json = mNetworkUtils
							.doGetAsString(ApiUrls.USER_INFO_CENTER, hashtable);
					// Parsing and recomputing together under the activity lock means setData,
					// which is also synchronized, never sees a half-updated state.
					synchronized (UserInfoCenterActivity.this) {
						userInfoData.parseJson(json);
						computeStats();
					}
					// A response with a status other than 1000 leaves userInfoData untouched,
					// since parseJson ignores it, yet message 1000 is still sent, so setData
					// redraws the previous data and nothing is cached.
					responseJson = new JSONObject(json).optInt("status") == 1000 ? json : "";
					handler.sendEmptyMessage(1000);
				} catch (Exception e) {
					responseJson = "";
					e.printStackTrace();
				} finally {
					if (needShowLoading) {
						// Sent from finally, so the loading view hides one second later on success
						// and on failure alike.
						handler.sendEmptyMessageDelayed(2, 1 * 1000);
					}
				}
			}
		}.start();

	}

	/**
	 * Runs on the UI thread through message 1000 and locks the activity, the same lock as the
	 * worker's parse-and-compute block.
	 */
	private synchronized void setData() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentFrame
				.getLayoutParams();
		// Reverses message 3, which gave the frame a fixed full-screen height and a white
		// background while loading.
		if (layoutParams != null
				&& layoutParams.height != LinearLayout.LayoutParams.WRAP_CONTENT) {
			layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			contentFrame.setLayoutParams(layoutParams);
			contentFrame.setBackgroundColor(Color.TRANSPARENT);
		}

		// With no user content at all, the empty page is sized to the screen height minus the top
		// bar and the status bar, so it fills the visible area.
		if (totalUgcCount <= 0) {
			FrameLayout.LayoutParams emptyViewLp = (FrameLayout.LayoutParams) emptyLayout
					.getLayoutParams();
			emptyViewLp.height = AppConstants.main_screenHeight - topBarLayout.getHeight()
					- CommonUtils.getStatusBarHeight(getApplicationContext());
			emptyLayout.setLayoutParams(emptyViewLp);
			emptyLayout.setVisibility(View.VISIBLE);
			dataLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			dataLayout.setVisibility(View.VISIBLE);
			clockView.start();
			topTimeText.setText(timeNames[maxUgcIndex]);

			// The chart views are built once and added to their containers only while the
			// containers are empty, so later refreshes only push new data into the same views.
			if (percentageView == null) {
				percentageView = new PercentageView(getApplicationContext());
				percentageView.setWidthAndHeight(
						CommonUtils.dip2px(getApplicationContext(), 160),
						CommonUtils.dip2px(getApplicationContext(), 208));
			}
			percentageView.setData(ugcCounts, totalUgcCount);
			if (percentageContainer.getChildCount() == 0) {
				percentageContainer.addView(percentageView);
			}

			if (histogramView == null) {
				histogramView = new HistogramView(getApplicationContext());
				histogramView.setWidthAndHeight(AppConstants.main_screenWidth,
						CommonUtils.dip2px(getApplicationContext(), 180));
			}
			histogramView.setData(timeCounts, maxTimeCount, false);

			if (histogramContainer.getChildCount() == 0) {
				histogramContainer.addView(histogramView);
			}

			noteCountText.setText("" + ugcCounts[0]);
			eventCountText.setText("" + ugcCounts[1]);
			festivalCountText.setText("" + ugcCounts[2]);
			todoCountText.setText("" + ugcCounts[3]);
			alertCountText.setText("" + ugcCounts[4]);

			timeIndexText.setText(userInfoData.timeIndex);
			// A non-numeric time index throws here; the exception is caught and the time-index
			// view is then left as it was.
			try {
				int timeScore = Integer.parseInt(userInfoData.timeIndex);
				timeMindView.setData(timeScore);
				timeMindView.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// An empty or "0" index hides the rank and uses the second_half text; any other value
			// shows the rank and uses first_half.
			if (userInfoData.timeIndex.equals("")
					|| userInfoData.timeIndex.equals("0")) {
				timeOrderText.setVisibility(View.GONE);
				timeOrderLabel.setVisibility(View.GONE);
				timeDescText.setText(String.format(getString(R.string.second_half),userInfoData.timeDesc));
			} else {
				timeOrderText.setVisibility(View.VISIBLE);
				timeOrderLabel.setVisibility(View.VISIBLE);
				timeDescText.setText(String.format(getString(R.string.first_half),userInfoData.timeDesc));
				timeOrderText.setText(userInfoData.timeOrder);
			}
			if (userInfoData.sumTime == 0) {
				sumTimeText.setVisibility(View.GONE);
				sumTimeLabel.setVisibility(View.GONE);
				sumTimeDescText.setText(String.format(
						getString(R.string.media_time_desc_low),
						userInfoData.timeDesc));
			} else {
				sumTimeText.setVisibility(View.VISIBLE);
				sumTimeLabel.setVisibility(View.VISIBLE);
				sumTimeDescText.setText(String.format(
						getString(R.string.media_time_desc_high),
						userInfoData.timeDesc));
				sumTimeText.setText(userInfoData.sumTime + "");
			}
			if (maxTimeCount == 0) {
				topUgcText.setVisibility(View.GONE);
				topUgcLabel.setVisibility(View.GONE);
				ugcDescText.setText(String.format(
						getString(R.string.ugc_time_desc_low),
						userInfoData.timeDesc));
			} else {
				topUgcText.setVisibility(View.VISIBLE);
				topUgcLabel.setVisibility(View.VISIBLE);
				ugcDescText.setText(String.format(
						getString(R.string.ugc_time_desc_high),
						userInfoData.timeDesc));
				topUgcText.setText(ugcNames[maxTimeSlot]);
			}
		}
	}

	/**
	 * 同步更新结果UI变化
	 */
	private void showSyncResult(String status, int newCount, int updateCount,
			int syncErrorCount) {
		// Status "1000" is success; then the message depends on the error count and on whether
		// anything was added or updated, and the last-sync time is set to now. "2003" produces no
		// message, the other known codes map to fixed strings, and status must not be null.
		syncProgressBar.setVisibility(View.GONE);
		String showMessage = "";

		// 返回成功
		if (status.equals("1000")) {
			if (syncErrorCount <= 0) {
				if ((newCount + updateCount) > 0) {
					showMessage = String.format(
							getResources().getString(R.string.sync_result_high),
							updateCount, newCount);
				} else {
					showMessage = getResources().getString(
							R.string.sync_result_low);
				}
			} else {
				showMessage = String.format(
						getResources().getString(R.string.sync_result_miss),
						updateCount, newCount, syncErrorCount);
			}
			// 更新同步时间
			loginDataManager.setLastSynTime(System.currentTimeMillis());
		} else if (status.equals("2001")) {
			showMessage = getResources().getString(R.string.sync_failed_low);
		} else if (status.equals("2002")) {
			showMessage = getResources().getString(R.string.sync_failed_medium);
		} else if (status.equals("2003")) {
			showMessage = "";
		} else {
			showMessage = getResources().getString(R.string.sync_failed_high);
		}

		// 部分同步失败，弹出dialog提示
		if (syncErrorCount > 0 && status.equals("1000")) {
			MessageDialog dialog = new MessageDialog(this);
			dialog.setTitle(R.string.strNotice);
			dialog.setMessage(showMessage);
			dialog.setPositiveButton(R.string.btn_ok, null);
			dialog.setNegativeButton(R.string.sync_view_details,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent i = new Intent(getApplicationContext(),
									ShowNotSyncDataActivity.class);
							startActivity(i);
						}
					});
			dialog.show();
		} else {
			if (!TextUtils.isEmpty(showMessage)) {
				CommonUtils.Toast(getApplicationContext(), showMessage);
			}
		}

		// 同步成功，有数据同步
		if (newCount > 0) {
			BroadcastUtils
					.sendBroadcastFor8(this,
							"cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMWEATHER_SYNSUCCESS_OR_ClEARDATA");
		}
		// Runs in every case, so a pull-to-refresh always ends and the labels reflect any sync
		// time just stored.
		setSynCompleted();
	}

	/**
	 * One listener instance is passed both to doStartSyn and to pauseSync in onDestroy.
	 */
	private SyncListener syncListener = new SyncListener() {

		@Override
		public void onResult(String status, int newCount, int updateCount,
				int errorCount) {
			showSyncResult(status, newCount, updateCount, errorCount);
		}

		@Override
		public void onProgress(int syncNo, int total) {
			syncProgressBar.setVisibility(View.VISIBLE);
			// Integer percentage of synced items, for example 3 of 8 gives 37; a total of 0 shows
			// a full bar instead of dividing by zero.
			int progress = 100;
			if (total != 0) {
				progress = 100 * syncNo / total;
			}
			syncProgressBar.setProgress(progress);
		}

	};

	/**
	 * Holds one parsed response; fields are overwritten in place and keep their previous values
	 * whenever a parse is skipped.
	 */
	class UserInfoData {
		public int sumTime;
		public String timeIndex;
		public String timeDesc;
		public String timeOrder;
		public HashMap<Integer, Integer> timeStats = new HashMap<Integer, Integer>();
		public HashMap<String, Integer> ugcStats = new HashMap<String, Integer>();

		/**
		 * Only status 1000 replaces the data: both maps are cleared first so keys missing from the
		 * new response do not remain, and a missing data object leaves them empty. JSON that fails
		 * to parse throws before anything changes.
		 */
		public synchronized void parseJson(String json) throws JSONException {

			JSONObject jsonObject = new JSONObject(json);
			int status = jsonObject.optInt("status");

			if (status == 1000) {
				timeStats.clear();
				ugcStats.clear();
				JSONObject data = jsonObject.optJSONObject("data");
				if (data != null) {
					sumTime = data.optInt("sumTime");
					timeIndex = data.optString("timeIndex");
					timeDesc = data.optString("timeDesc");
					timeOrder = data.optString("timeOrder");
					JSONObject timeStatsObject = data.optJSONObject("timeStats");
					if (timeStatsObject != null) {
						Iterator<String> it = timeStatsObject.keys();
						while (it.hasNext()) {
							String key = it.next();
							int value = timeStatsObject.optInt(key);
							// timeStats keys must be integer strings; any other key makes parseInt
							// throw, leaving the maps partly filled.
							timeStats.put(Integer.parseInt(key), value);
						}
					}
					JSONObject ugcStatsObject = data.optJSONObject("ugcStats");
					if (ugcStatsObject != null) {
						Iterator<String> it = ugcStatsObject.keys();
						while (it.hasNext()) {
							String key = it.next();
							int value = ugcStatsObject.optInt(key);
							ugcStats.put(key, value);
						}
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The avatar and nickname both open the settings page, and tapping the last-sync label
		// starts a sync, the same as pulling down.
		switch (v.getId()) {
		case R.id.iv_user_logo:
		case R.id.tv_nick_name:
			Intent config = new Intent(getApplicationContext(),
					UserInfoSettingsActivity.class);
			startActivity(config);
			break;
		case R.id.tv_last_sync_time:
			startSyn();
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_share:
		case R.id.rl_top_share:
			if (totalUgcCount > 0) {
				// The dialog and its title are built only on the first share, so the title keeps
				// the timeOrder of that moment.
				if (shareDialog == null) {
					shareDialog = new ShareDialog(this);
					shareDialog.markForceFlag();
					String title = String.format(getString(R.string.share_text),userInfoData.timeOrder);
					String content = "";
					shareDialog.setShareContent(content, title, AppConstants.tempDir  + "shot.jpg", "");
				}
				shareDialog.show();
				// The capture runs 100ms after the dialog is shown; the top bar is painted in the
				// theme color only for the capture and set transparent again right after.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						topBarLayout.setBackgroundColor(AppConstants.theme_IconColor);
						ScreenShotUtil.shootViewGroupAddLogo(scrollView);
						topBarLayout.setBackgroundColor(Color.TRANSPARENT);
					}
				},100);
			}else{
				// With no content the share is refused and a hint toast is shown.
				CommonUtils.Toast(getApplicationContext(),R.string.no_ugc_tips);
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercount);

		// Created before init, because init's cache load and the worker threads it starts post
		// messages to this handler.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1000:// 获取数据正常，解析绘制UI
					if (!TextUtils.isEmpty(responseJson)) {
						cacheManager.insertToCache(cacheKey, responseJson,
								System.currentTimeMillis());
					}
					setData();
					break;
				case 2:
					loadingView.setVisibility(View.GONE);
					break;
				case 1:
					loadingView.setVisibility(View.VISIBLE);
					break;
				case 3:
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentFrame
							.getLayoutParams();
					if (params != null) {
						params.height = AppConstants.main_screenHeight
								- topBarLayout.getHeight()
								- CommonUtils.getStatusBarHeight(getApplicationContext());
						contentFrame.setLayoutParams(params);
						contentFrame.setBackgroundColor(0xffffffff);
					}
					break;
				default:
					break;
				}
			}
		};

		accountInfoStore = AccountInfoStore.getInstance(getApplicationContext());
		loginDataManager = SyncSettings.getInstance(getApplicationContext());
		// The name arrays are loaded before init so they exist by the time any message 1000
		// reaches setData.
		timeNames = getResources().getStringArray(R.array.user_center_time_name);
		ugcNames = getResources().getStringArray(R.array.user_center_ugc_name);

		scrollThreshold = CommonUtils.dip2px(this, 60);
		scrollRange = CommonUtils.dip2px(this, 120);

		syncService = SyncManager.getInstance(this);

		init();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (syncService != null) {
			// Pauses the sync for this listener so its callbacks stop reaching views after they
			// are torn down.
			syncService.pauseSync(syncListener);
		}
		clockView.stop();
		timeMindView.stop();
	}

	public void onEvent(FinishEvent event) {
		finish();
	}

	@Override
	public void onPullToResfresh() {
		startSyn();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on each resume so changes made in the settings page show on return. Avatar
		// choice: a remote logo URL if one is set, else a local resource id if it is not -1, else
		// the empty placeholder.
		if (!TextUtils.isEmpty(loginDataManager.getUID())) {
			if (TextUtils.isEmpty(accountInfoStore.getUserLogo())) {
				if(accountInfoStore.getLocalUserLogo() != -1){
					userLogoView.setImageResource(accountInfoStore.getLocalUserLogo());
				}else{
					userLogoView.setImageResource(R.drawable.person_icon_empty);
				}
			} else {
				userLogoView.setImageUrl(accountInfoStore.getUserLogo(), R.drawable.user_avatar_default);
			}
			nickNameText.setText(accountInfoStore.getUserNick());
		}
	}

	@Override
	public void onPageNoChanged() {
	}

	@SuppressWarnings("NewApi")
	@Override
	public void onScrollChanged(View who, int l, int t, int oldl, int oldt) {
		// Example with a density of 2: the threshold is 120px and the range 240px, so at t=180
		// alpha is (int)(255/240*60)+50 = 63+50 = 113, and it caps at 255 from about t=312.
		if (t <= scrollThreshold) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				titleText.setVisibility(View.GONE);
			} else {
				titleText.setAlpha(0);
			}
			titleBarLayout.setBackgroundColor(Color.argb(0, themeRed,
					themeGreen, themeBlue));
		} else {
			int alpha = (int) (255f / scrollRange * (t - scrollThreshold))
					+ alphaOffset;
			if (alpha > 255) {
				alpha = 255;
			}
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				titleText.setVisibility(View.GONE);
			} else {
				if (alpha == 0) {
					titleText.setAlpha(0);
				} else {
					titleText.setAlpha((float) alpha * 1.0f / 255.0f);
				}
			}
			titleBarLayout.setBackgroundColor(Color.argb(alpha, themeRed,
					themeGreen, themeBlue));
		}

		// Once the histogram's top edge is above the bottom of the screen, setData is called again
		// with true, at most once because of histogramDrawn.
		if (histogramContainer.getChildCount() > 0) {
			int[] location = new int[2];
			histogramContainer.getLocationOnScreen(location);
			if (location[1] < AppConstants.main_screenHeight && !histogramDrawn) {
				histogramDrawn = true;
				histogramView.setData(timeCounts, maxTimeCount, true);
			}
		}
	}

	@Override
	public void onScrollStop(boolean toUp, int y) {
	}

	@Override
	public boolean isUseTitleBarBg() {
		return false;
	}
	
	/**
	 * Ends the pull-to-refresh if one is running and rebuilds both last-sync labels from the
	 * stored time.
	 */
	public void setSynCompleted() {
		if (refreshLayout.isRefreshing()) {
			refreshLayout.onRefreshComplete();
		}
		long syntime = loginDataManager.getLastSynTime();
		if (syntime == 0) {
			lastSyncTimeText.setText(getResources().getString(
					R.string.has_not_sync));
			lastSyncSubText.setText(getResources().getString(
					R.string.has_not_sync));
		} else {
			Date date = new Date(syntime);
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			lastSyncTimeText.setText(getResources().getString(
					R.string.last_sync_time)
					+ dateFormat.format(date));
			lastSyncSubText.setText(dateFormat.format(date) + " "
					+ getResources().getString(R.string.last_sync));
		}
	}
	
	/**
	 * Starts the data sync and, alongside it, a silent stats refresh without the loading screen;
	 * the two run independently, so the stats may be fetched before the sync finishes.
	 */
	public void startSyn() {
		syncService.doStartSyn(true,syncListener);
		requestData(false);
	}
}
