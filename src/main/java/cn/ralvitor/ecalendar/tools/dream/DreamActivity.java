/*
 * Shows the dream dictionary home screen, which needs a dictionary database file on the device.
 * init picks between first-download mode and update mode from the stored version code and whether
 * that file exists. loadDreamInfo fetches download info into downloadInfo, and
 * downloadDreamDatabase then downloads the file. On success, categories are read on a worker
 * thread and drawn through messageHandler, and recent searches are drawn through
 * recentDreamLoader. showLoading, showContent and showError switch between three mutually
 * exclusive screens.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.NoticeCategoryBean;
import cn.ralvitor.ecalendar.bean.net.DreamDownLoadInfoBean;
import cn.ralvitor.ecalendar.bean.net.RecentDreamItemBean;
import cn.ralvitor.ecalendar.bean.net.RecentDreamListBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.DreamDatabase;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;

import java.io.File;
import java.util.ArrayList;

import jallalor.mobi.market.download.DownloadMarketService;
import jallalor.mobi.market.download.DownloadTask;

public class DreamActivity extends EFragmentActivity implements OnClickListener, MessageListener {
	Activity activity;
	private LinearLayout contentLayout;
	private EditText searchEdit;
	TextView searchButton;// 搜索
	/**
	 * Filled by dreamInfoLoader, which is given this same bean; data.url and data.version_id are
	 * read only after the loader reports success or the retry button finds a url.
	 */
	DreamDownLoadInfoBean downloadInfo = new DreamDownLoadInfoBean();// 词库下载
	private DreamDownloadInfoLoader dreamInfoLoader;

	private RecentDreamLoader recentDreamLoader;// 最近搜索
	private RecentDreamListBean recentDreamList = new RecentDreamListBean();

	private LinearLayout recentListLayout;
	private LinearLayout recentContainer;
	ArrayList<NoticeCategoryBean> categories = new ArrayList<NoticeCategoryBean>();// 词库类型
	private ScrollView scrollView;
	private LinearLayout categoryLayout;
	private LinearLayout errorLayout;
	private LinearLayout loadingLayout;
	private TextView loadingText;
	private ImageView loadingIcon;
	private TextView retryButton;
	private ETIconButtonTextView navBackButton;

	public static final String RECENT_DREAM_CACHE_KEY = "recent_dream_cache_key";
	final int modeFirstDownload = 0;
	private final int modeUpdate = 1;
	/**
	 * Set once in init and read by the loading text, the update dialog and the loader callbacks to
	 * decide whether a failure leaves the user on the error screen.
	 */
	int initMode;

	private boolean firstResume = true;

	private void showLoading() {
		contentLayout.setVisibility(View.GONE);
		scrollView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		startLoadingAnimation();
		loadingText.setText(initMode == modeFirstDownload ? R.string.common_loading : R.string.common_updating);
		errorLayout.setVisibility(View.GONE);
	}

	/**
	 * 3600 degrees over 10000 ms is ten turns at one turn per second; with 10 repeats the
	 * animation runs 11 times, about 110 seconds, unless showContent or showError cancels it
	 * first.
	 */
	private void startLoadingAnimation() {
		RotateAnimation rotate = new RotateAnimation(0.0f, 3600.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(10000);
		rotate.setInterpolator(new LinearInterpolator());
		rotate.setRepeatCount(10);
		loadingIcon.startAnimation(rotate);
	}

	private void stopLoadingAnimation() {
		Animation animation = loadingIcon.getAnimation();
		if (animation != null) {
			animation.cancel();
		}
	}

	/**
	 * Needs downloadInfo.data.url to be already filled, so it is reached only after loadDreamInfo
	 * succeeds or when retry finds a url. The target directory is created first so the download
	 * has somewhere to write.
	 */
	void downloadDreamDatabase() {
		showLoading();
		File file = new File(AppConstants.dreamDbDir);
		if (!file.exists()) {
			file.mkdir();
		}
		DownloadMarketService.setDownloadProgressChangeListener(new DownloadMarketService.DownloadProgressListener() {

			public void stop(String downloadurl) {

			}

			public void success(final String filePath, String downloadurl) {
				// The new version is saved before the finishing check, so a download that ends
				// after the screen closes still counts as installed on the next launch.
				myPreferencesSimple.setDreamDatabaseVercode(downloadInfo.data.version_id);
				if (activity.isFinishing()) {
					return;
				}
				// getFirstGroup starts its own thread and posts back to the main thread, so it is
				// called outside the runOnUiThread block.
				getFirstGroup();
				runOnUiThread(new Runnable() {
					public void run() {
						CommonUtils.Toast(activity, getString(R.string.dream_is_updated));
						showContent();
						loadRecentDreams();
					}
				});
			}

			public void error(String downloadurl) {
				if (activity.isFinishing()) {
					return;
				}
				runOnUiThread(new Runnable() {
					public void run() {
						CommonUtils.Toast(activity, getString(R.string.common_network_fail));
						showError();
					}
				});
			}

			public void change(DownloadTask mDownloadTask) {
			}
		});

		DownloadMarketService.DownloadTheFile(activity, getString(R.string.dream_dic_db_file_name), true,
				AppConstants.dreamDbDir, downloadInfo.data.url, "", true);
	}

	/**
	 * The loader and its callback are built only on the first call and reused afterwards, so the
	 * callback reads the forceLoad passed on that first call. Forced, or in first-download mode,
	 * it goes straight to the download; otherwise it offers an update only when the server
	 * version_id is greater than the stored one. For example, stored 3 and server 4 shows the
	 * dialog, while stored 4 and server 4 does nothing.
	 */
	void loadDreamInfo(final boolean forceLoad) {
		if (dreamInfoLoader == null) {
			dreamInfoLoader = new DreamDownloadInfoLoader(downloadInfo);
			dreamInfoLoader.setSingleListener(new BaseDataTask.DataCallback() {

				public void onTaskCancel() {
				}

				public void onSuccess(Object data) {
					if (activity.isFinishing()) {
						return;
					}
					int oldVersion = myPreferencesSimple.getDreamDatabaseVercode();
					if (initMode == modeFirstDownload || forceLoad) {// 词库下载
						downloadDreamDatabase();
					} else {
						if (downloadInfo.data.version_id > oldVersion) {
							showUpdateDialog();
						}
					}
				}

				public void onStart(Object data) {
				}

				public void onReturnNull(Object data) {
				}

				public void onPullFail(Object data) {
				}

				// In update mode the old database is still usable, so a failed info request stays
				// silent; only a first download has nothing to show and falls back to the error
				// screen.
				public void onFail(Object data) {
					if (activity.isFinishing()) {
						return;
					}
					if (initMode == modeFirstDownload) {
						CommonUtils.Toast(activity, getString(R.string.dream_dic_load_fail));
						showError();
					}
				}
			});
		}
		dreamInfoLoader.getDreamDownloadInfo(this);
	}

	/**
	 * Must not run before initRecentDreamLoader has created recentDreamLoader.
	 */
	void loadRecentDreams() {
		recentDreamLoader.getRecentDreams(this, true);
	}

	private void initRecentDreamLoader() {
		recentDreamLoader = new RecentDreamLoader();
		recentDreamLoader.setRecentDreamListBean(recentDreamList);
		recentDreamLoader.setSingleListener(new BaseDataTask.DataCallback() {

			public void onTaskCancel() {

			}

			public void onSuccess(Object data) {
				showRecentDreams();
			}

			public void onStart(Object data) {
			}

			public void onReturnNull(Object data) {
			}

			public void onPullFail(Object data) {
			}

			public void onFail(Object data) {
			}
		});
	}

	/**
	 * Lays categories out in rows of three, where rowCount is the ceiling of size / 3. For 7
	 * categories that is 3 rows, and the last row gets two INVISIBLE placeholders, which keep
	 * their space so the columns stay aligned. Each cell is (screen width - 74dp) / 3 wide, with a
	 * 22dp left margin on the second and third cells.
	 */
	private void showCategories() {
		if (categories.size() <= 0) {
			categoryLayout.setVisibility(View.GONE);
			return;
		}
		categoryLayout.setVisibility(View.VISIBLE);
		categoryLayout.removeAllViews();

		int rowCount = categories.size() % 3 == 0 ? categories.size() / 3 : categories.size() / 3 + 1;
		LinearLayout.LayoutParams rowParams;
		LinearLayout rowLayout;
		LinearLayout.LayoutParams categoryParams;
		rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int j = 0; j < rowCount; j++) {
			rowLayout = new LinearLayout(activity);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < 3; i++) {
				View child = LayoutInflater.from(activity).inflate(R.layout.dream_category_item, null);
				TextView textView = (TextView) child.findViewById(R.id.categoryTextView);
				int index = j * 3 + i;
				if (index < categories.size()) {
					textView.setText(categories.get(j * 3 + i).title);
				} else {
					child.setVisibility(View.INVISIBLE);
				}
				// The tag is the index into categories; categoryClickListener reads it back and
				// ignores indexes past the end, as for placeholders.
				child.setTag(index);
				child.setOnClickListener(categoryClickListener);
				rowLayout.addView(child);
				categoryParams = (LinearLayout.LayoutParams) child.getLayoutParams();
				categoryParams.width = (AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 74)) / 3;
				if (i != 0) {
					categoryParams.leftMargin = CommonUtils.dip2px(activity, 22);
				}
			}
			if (j == 0) {
				rowParams.topMargin = CommonUtils.dip2px(activity, 20);
			} else {
				rowParams.topMargin = CommonUtils.dip2px(activity, 10);
			}
			categoryLayout.addView(rowLayout, rowParams);
		}
	}

	/**
	 * Shows at most three rows of three, so at most nine names. For example, 10 items give
	 * rowCount 4, but Math.min limits it to 3 rows and drops the tenth. Slots past the end keep
	 * their layout defaults and get no click listener.
	 */
	void showRecentDreams() {
		if (recentDreamList.data.size() <= 0) {
			recentContainer.setVisibility(View.GONE);
			return;
		}
		recentContainer.setVisibility(View.VISIBLE);
		recentListLayout.removeAllViews();

		int rowCount = recentDreamList.data.size() % 3 == 0 ? recentDreamList.data.size() / 3
				: recentDreamList.data.size() / 3 + 1;
		TextView[] textViews = new TextView[3];
		for (int j = 0; j < Math.min(3, rowCount); j++) {
			View child = LayoutInflater.from(activity).inflate(R.layout.dream_recent_item, null);
			textViews[0] = (TextView) child.findViewById(R.id.dreamTextView1);
			textViews[1] = (TextView) child.findViewById(R.id.dreamTextView2);
			textViews[2] = (TextView) child.findViewById(R.id.dreamTextView3);
			for (int i = 0; i < 3; i++) {
				int index = j * 3 + i;
				if (index < recentDreamList.data.size()) {
					textViews[i].setText(recentDreamList.data.get(index).name);
					textViews[i].setOnClickListener(new RecentDreamClickListener(recentDreamList.data.get(index)));
				}
			}
			recentListLayout.addView(child);
		}
	}

	void showContent() {
		contentLayout.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		stopLoadingAnimation();
		errorLayout.setVisibility(View.GONE);
	}

	/**
	 * In first-download mode no url is known yet, so the positive button fetches download info
	 * with force and downloads after that; in update mode the info was already fetched, so it
	 * downloads directly. Cancelling a first download leaves the error screen with its retry
	 * button, because there is no content to show.
	 */
	void showUpdateDialog() {
		MessageDialog dialog = new MessageDialog(activity);
		dialog.setTitle(getString(initMode == modeFirstDownload ? R.string.dialog_titile_tip : R.string.dialog_titile_update));
		dialog.setMessage(initMode == modeFirstDownload ? getString(R.string.dream_ask_download)
				: getString(R.string.dream_dic_found));
		dialog.setPositiveButton(getString(initMode == modeFirstDownload ? R.string.button_download : R.string.button_update),
				new OnClickListener() {

					public void onClick(View v) {
						if (initMode == modeFirstDownload) {
							loadDreamInfo(true);
						} else {
							downloadDreamDatabase();
						}
					}
				});
		dialog.setNegativeButton(activity.getString(R.string.cancel), new OnClickListener() {

			public void onClick(View v) {
				if (initMode == modeFirstDownload) {
					showError();
				}
			}
		});
		dialog.show();
	}

	void showError() {
		contentLayout.setVisibility(View.GONE);
		scrollView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		stopLoadingAnimation();
		errorLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Reads categories on a background thread, then fills the list on the main thread and tells
	 * handlerMessage to draw them. A read error shows the retry screen instead. An empty
	 * cursor leaves the list empty, and showCategories then hides the grid.
	 */
	public void getFirstGroup() {
		new Thread(new Runnable() {

			public void run() {
				final ArrayList<NoticeCategoryBean> loaded = new ArrayList<NoticeCategoryBean>();
				Cursor cursor = null;
				try {
					cursor = DreamDatabase.getInstance(activity).getDreamFirstGroup();
					if (cursor == null || !cursor.moveToFirst()) {
					} else {
						do {
							loaded.add(new NoticeCategoryBean(cursor.getInt(0), cursor.getString(1)));
						} while (cursor.moveToNext());
					}
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							showError();
						}
					});
					return;
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				runOnUiThread(new Runnable() {
					public void run() {
						categories.clear();
						categories.addAll(loaded);
						// Categories are replaced on the main thread before the message is sent,
						// so showCategories never sees a list that is only half filled.
						messageHandler.sendEmptyMessage(groupLoadedMessage);
					}
				});
			}
		}).start();
	}

	WeakMessageHandler messageHandler = new WeakMessageHandler(this);

	private final int groupLoadedMessage = 100;

	/**
	 * Receives messages sent through messageHandler; only groupLoadedMessage triggers a redraw of
	 * the category grid.
	 */
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		case groupLoadedMessage:
			showCategories();
			break;
		default:
			break;
		}
	}

	private OnClickListener categoryClickListener = new OnClickListener() {

		public void onClick(View v) {
			// Opens DreamSecondTabActivity with the id and title of the tapped category.
			int position = (Integer) v.getTag();
			if (position < 0 || position >= categories.size()) {
				return;
			}
			Intent intent = new Intent(activity, DreamSecondTabActivity.class);
			intent.putExtra("firstId", categories.get(position).id);
			intent.putExtra("firstName", categories.get(position).title);
			activity.startActivity(intent);
		}
	};

	/**
	 * Expects activity and recentDreamLoader to be set already, because both branches below use
	 * them at once.
	 */
	public void init() {
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);

		DreamTabContainer tabContainer = new DreamTabContainer(activity);
		contentLayout.addView(tabContainer.getRoot());

		scrollView = (ScrollView) findViewById(R.id.scrollView);

		searchButton = (TextView) tabContainer.getRoot().findViewById(R.id.searchTextView);
		searchButton.setOnClickListener(this);
		searchEdit = (EditText) tabContainer.getRoot().findViewById(R.id.dreamEditText);
		searchEdit.setOnEditorActionListener(new OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					onClick(searchButton);
					return true;
				}
				return false;
			}
		});

		recentContainer = (LinearLayout) findViewById(R.id.recentContainer);
		recentListLayout = (LinearLayout) findViewById(R.id.recentListLayout);
		categoryLayout = (LinearLayout) findViewById(R.id.categoryLayout);

		loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
		loadingIcon = (ImageView) findViewById(R.id.loadingIcon);
		loadingText = (TextView) findViewById(R.id.loadingText);

		errorLayout = (LinearLayout) findViewById(R.id.errorLayout);
		retryButton = (TextView) findViewById(R.id.retryButton);
		CommonUtils.setViewSelector(retryButton);
		retryButton.setOnClickListener(this);

		// A positive stored version code together with an existing database file counts as a
		// previous download. The content is shown immediately, and the update check runs
		// afterwards without force.
		if (myPreferencesSimple.getDreamDatabaseVercode() > 0 && DreamDatabase.isDBFileExist()) {// 代表以前下载过词库
			initMode = modeUpdate;
			showContent();
			loadRecentDreams();
			getFirstGroup();
			loadDreamInfo(false);
		} else {
			initMode = modeFirstDownload;// 没下载过词库
			showLoading();
			// With no network the first download cannot start, so it goes to the error screen; off
			// Wi-Fi the user is asked before downloading, and on Wi-Fi the download starts without
			// asking.
			if (NetworkUtils.isNetworkAvailable(activity)) {
				if (NetworkUtils.isWiFiActive(activity)) {
					loadDreamInfo(true);
				} else {
					showUpdateDialog();
				}
			} else {
				CommonUtils.Toast(activity, getString(R.string.common_network_fail));
				showError();
			}
		}
	}

	/**
	 * Also handles the keyboard search action, which init routes here by passing searchButton.
	 */
	public void onClick(View v) {
		if (v == searchButton) {
			Intent intent = new Intent(activity, DreamSearchActivity.class);
			intent.putExtra("searchKey", searchEdit.getText().toString().trim());
			startActivity(intent);
		} else if (v == navBackButton) {
			close();
		} else if (v == retryButton) {
			// A known url means info was already fetched and only the file download failed, so the
			// retry skips the info request.
			if (!TextUtils.isEmpty(downloadInfo.data.url)) {
				downloadDreamDatabase();
			} else {
				showLoading();
				loadDreamInfo(true);
			}
		}
	}

	/**
	 * activity must be assigned and initRecentDreamLoader must run before init, because init may
	 * call loadRecentDreams and callbacks that use activity.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_dream);
		activity = this;

		setTheme((LinearLayout) findViewById(R.id.rootLayout));

		navBackButton = (ETIconButtonTextView) findViewById(R.id.button_back);
		navBackButton.setOnClickListener(this);

		initRecentDreamLoader();
		init();

		CommonUtils.setNavIconColor(navBackButton, this);
		CommonUtils.setNavTitleColor((TextView) findViewById(R.id.titlebar_title), this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the shared database instance that getFirstGroup opened through getInstance.
		DreamDatabase.getInstance(activity).close();
	}

	protected void onResume() {
		super.onResume();
		// Reports a page view each time the screen resumes; firstResume is only cleared here.
		TongjiHelper.eventTongji("page_view", -1531L, 2, 0, "", "");
		if (firstResume) {
			firstResume = false;
		}
	}

	/**
	 * Carries one recent search into DreamResultActivity, where parentId is passed as firstId and
	 * the item's own id and name as the second level.
	 */
	private class RecentDreamClickListener implements OnClickListener {
		public RecentDreamItemBean recentItemBean;

		RecentDreamClickListener(RecentDreamItemBean recentItemBean) {
			this.recentItemBean = recentItemBean;
		}

		public void onClick(View v) {
			Intent intent = new Intent(activity, DreamResultActivity.class);
			intent.putExtra("firstId", recentItemBean.parentId);
			intent.putExtra("secondId", recentItemBean.id);
			intent.putExtra("secondName", recentItemBean.name);
			intent.putExtra("is_need_share", 1);
			activity.startActivity(intent);
		}
	}
}
