/*
 * Hosts a points-store web page inside a WebView and routes its navigation. On creation each
 * instance pushes itself onto a stack shared by all instances. It then either asks
 * CreditTaskManager for the store URL or loads the URL passed in its intent. Link clicks pass
 * through handleUrl, which opens native screens for custom-scheme links and reads marker words in
 * web links to open a new instance, close this one or unwind the stack to its bottom. Flags set on
 * other instances make them reload in onResume, and page load progress drives a progress bar
 * through a 0-to-90 animator and a main-thread handler.
 */
package cn.ralvitor.ecalendar.sign;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.ETWebView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;

import java.util.Stack;

public class CreditActivity extends EFragmentActivity {
	private CreditTaskManager creditManager;

	protected ETWebView webView;

	/**
	 * Built once from the first WebView's default agent plus a version suffix, then shared by
	 * every later instance.
	 */
	private static String userAgent;
	//是否需要重新加载
	protected Boolean needReload = false;

	//一些设置会在页面resume的时候刷新
	protected Boolean needRefreshOnResume = false;

	//activity栈
	private static Stack<CreditActivity> activityStack;
	/**
	 * Page URL from the launching intent; when it is empty the store URL is fetched from
	 * CreditTaskManager instead.
	 */
	protected String url;
	//从内页返回时带回URL的结果码
	private int backResultCode = 100;

	protected LinearLayout titleBar;
	protected TextView titleView;
	protected ETIconButtonTextView backButton;
	protected TextView taskButton;
	ProgressBar progressBar;
	ValueAnimator progressAnimator;
	//进度条AnimatorUpdateListener
	private ValueAnimator.AnimatorUpdateListener progressUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			float scale = (Float) animation.getAnimatedValue();
			// The animator runs from 0 to 1, so this fakes progress up to 90; e.g. a value of 0.5
			// gives 45, which is applied only if the bar is below 45, so the bar never moves back.
			int progress = (int) (scale * 90);
			if (progress > progressBar.getProgress()) {
				progressBar.setProgress(progress);
			}
		}
	};
	//错误提示的layout
	private RelativeLayout errorLayout;
	//更新进度条handler
	ProgressHandler handler = new ProgressHandler();

	//请求码
	private final int loginRequestCode = 101;
	private final int taskRequestCode = 102;
	public static final String VERSION_2 = "1.0.7";

	//更新进度条Handler
	class ProgressHandler extends Handler {

		/**
		 * Message 1 shows the bar and drops a pending hide, 2 hides and resets it and hides the
		 * error layout, and 3 shows a failure toast and the error layout. The handler is created
		 * with the activity on the main thread, so network callbacks can send to it from any
		 * thread.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Drops a queued hide so that a load started right after a finish keeps the bar
				// visible.
				handler.removeMessages(2);
				progressBar.setVisibility(View.VISIBLE);
				break;
			case 2:
				progressBar.setVisibility(View.INVISIBLE);
				progressBar.setProgress(0);
				errorLayout.setVisibility(View.GONE);
				break;
			case 3:
				CommonUtils.Toast(CreditActivity.this, getString(R.string.sign_getdata_fail));
				progressBar.setVisibility(View.INVISIBLE);
				progressBar.setProgress(0);
				errorLayout.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	/**
	 * 积分墙 webview 交互callback
	 */
	public static interface CreditsListener {

		/**
		 * 复制兑换码到系统剪贴板
		 */
		void onCopyCode(final WebView view, final String code);

		void onLocalRefresh(final WebView view, final String needRefreshPage);

		/**
		 * 跳转到登录页面
		 */
		void onLoginClick(final WebView view, final String currentUrl);

		void onShareClick(final WebView view, final String title, final String desc, final String url, String imageUrl);

	}

	/**
	 * Default handler for page callbacks; the refresh and share callbacks do nothing.
	 */
	public CreditsListener creditsListener = new CreditsListener() {

		@Override
		public void onCopyCode(WebView view, String code) {
			final CharSequence text = code;

			// Before Honeycomb the clipboard service is the older android.text.ClipboardManager,
			// so the cast must match the SDK level.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				android.content.ClipboardManager copy =
						(android.content.ClipboardManager)getSystemService(CreditActivity.this.CLIPBOARD_SERVICE);
				copy.setText(text);
			} else {
				android.text.ClipboardManager copy =
						(android.text.ClipboardManager)getSystemService(CreditActivity.this.CLIPBOARD_SERVICE);
				copy.setText(text);
			}
			CommonUtils.Toast(CreditActivity.this, getString(R.string.str_dh_code_copy));
		}

		@Override
		public void onLoginClick(WebView view, String currentUrl) {
			Intent intent = new Intent(CreditActivity.this, RegistAndLoginActivity.class);
			// The result comes back through onActivityResult with loginRequestCode, which reloads
			// the store URL on success.
			startActivityForResult(intent, loginRequestCode);
		}

		@Override
		public void onLocalRefresh(WebView view, String needRefreshPage) {
		}

		@Override
		public void onShareClick(WebView view, String title, String desc, String url, String imageUrl) {

		}
	};

	/**
	 * Shows the progress bar and asks CreditTaskManager to check in. On success it loads the
	 * returned login URL and shows a toast only when the earned credits are non-zero. A failure
	 * shows the error layout, while a success with a null bean sends no message and leaves the bar
	 * shown.
	 */
	private void doCheckIn() {
		handler.sendEmptyMessage(1);
		creditManager.obtainCheckIn(new CreditTaskManager.CheckInCallback() {
			@Override
			public boolean checkIn(boolean success, final SignBean signBean) {
				if (success) {
					// The WebView and views are touched only inside runOnUiThread, because the
					// callback may arrive off the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (signBean != null) {
								handler.sendEmptyMessage(2);
								if (signBean.credits != 0) {
									String message = CreditActivity.this.getString(R.string.credit_sign_successful)
											+ signBean.credits + CreditActivity.this.getString(R.string.credit_text_score);
									CommonUtils.Toast(CreditActivity.this, message);
								}
								webView.loadUrl(signBean.loginUrl);
							}
						}
					});
				} else {
					handler.sendEmptyMessage(3);
				}
				return false;
			}
		});
	}

	/**
	 * Fetches the store URL for the current url field and loads it; the error layout's click calls
	 * this again as a retry.
	 */
	void loadCreditStoreUrl() {
		handler.sendEmptyMessage(1);
		creditManager.getCreditStoreUrl(url, new CreditTaskManager.StoreUrlCallback() {
			@Override
			public void onError(String error) {
				// Handler messages can be sent from any thread, so no runOnUiThread is needed
				// here.
				handler.sendEmptyMessage(3);
			}

			@Override
			public void onSuccess(final String storeUrl) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						handler.sendEmptyMessage(2);
						webView.loadUrl(storeUrl);
					}
				});
			}
		});
	}

	/**
	 * finish传入的activity 并从activityStack删除
	 */
	public void finishActivity(Activity activity) {
		// Removing the activity before finishing it keeps the shared stack matching the live
		// pages; a null activity is ignored.
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * finish 栈中除栈底外的所有页面
	 */
	public void finishUpActivity() {
		int size = activityStack.size();
		// Pops size-1 pages from the top, so the bottom page stays; e.g. with 3 pages, 2 are
		// popped and finished and only index 0 remains.
		for (int i = 0; i < size - 1; i++) {
			activityStack.pop().finish();
		}
	}

	@Override
	public int getAsGestureViewScale() {
		return 10;
	}

	/**
	 * 初始化控件
	 */
	protected void initView() {
		titleBar = (LinearLayout)findViewById(R.id.title_bar);
		setTheme(titleBar);
		errorLayout = (RelativeLayout)findViewById(R.id.error_layout);
		errorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadCreditStoreUrl();
			}
		});
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		initTitleBar();
		initWebView();
	}

	/**
	 * 初始化webview
	 */
	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	protected void initWebView() {
		webView = (ETWebView)findViewById(R.id.webView1);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSaveFormData(true);
		webSettings.setSavePassword(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		webSettings.setSupportZoom(true);
		CookieManager.getInstance().setAcceptCookie(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		}

		webSettings.setSupportMultipleWindows(true);
		webView.setLongClickable(true);
		webView.setScrollbarFadingEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setDrawingCacheEnabled(true);

		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);

		// Methods called by page script run on a WebView background thread, so each one posts its
		// work to the view's thread before calling creditsListener.
		webView.addJavascriptInterface(new Object() {
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void copyCode(final String code) {
				if (creditsListener != null) {
					webView.post(new Runnable() {
						@Override
						public void run() {
							creditsListener.onCopyCode(webView, code);
						}
					});
				}
			}

			@SuppressWarnings("unused")
			@JavascriptInterface
			public void localRefresh(final String needRefreshPage) {
				if (creditsListener != null) {
					webView.post(new Runnable() {
						@Override
						public void run() {
							creditsListener.onLocalRefresh(webView, needRefreshPage);
						}
					});
				}
			}

			@SuppressWarnings("unused")
			@JavascriptInterface
			public void login() {
				if (creditsListener != null) {
					webView.post(new Runnable() {
						@Override
						public void run() {
							// getUrl is read inside the posted runnable, on the UI thread, where
							// the WebView may be queried.
							creditsListener.onLoginClick(webView, webView.getUrl());
						}
					});
				}
			}
		}, "duiba_app");
	}

	/**
	 * 初始化标题栏
	 */
	protected void initTitleBar() {
		titleView = (TextView)findViewById(R.id.title);
		backButton = (ETIconButtonTextView)findViewById(R.id.backBtn);
		taskButton = (TextView)findViewById(R.id.task_btn);
		taskButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(CreditActivity.this, TodayTaskActivity.class));
			}
		});
		CommonUtils.setNavIconColor(backButton, this);
		CommonUtils.setNavTitleColor(titleView, this);
		CommonUtils.setNavTitleColor(taskButton, this);
	}

	/**
	 * 关闭当前界面返回值给上级界面
	 */
	protected void closeWithResult() {
		// Result code 99 with an empty intent is what the caller receives after the back key or
		// the back button.
		setResult(99, new Intent());
		finishActivity(CreditActivity.this);
	}

	/**
	 * 修改title
	 */
	protected void updateTitle(WebView view, String newTitle) {
		titleView.setText(newTitle);
	}

	/**
	 * 处理跳转url
	 */
	protected boolean handleUrl(WebView view, String url) {
		// Returns true when the link is handled here and false to let the WebView load it itself;
		// only links that are not http(s), not tel and not one of the known custom links return
		// false.
		Uri uri = Uri.parse(url);
		if (!TextUtils.isEmpty(this.url)) {
			// A link to this page's own URL is loaded in place instead of going through the marker
			// handling below.
			if (this.url.equals(url)) {
				view.loadUrl(url);
				return true;
			}
		}

		// Custom-scheme links open native screens; matching is by substring, so the first match in
		// this chain wins.
		if (url.contains("zhwnl://credit/sign_detail")) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("webUrl",
					"http://www.calendar.example/s_html/lz_credits/credit.html?type=ZHWNL_CHECKIN&status=1");
			intent.putExtra("webTitle", getString(R.string.str_task_get_credit));
			intent.putExtra("isTaskDetail", true);
			startActivity(intent);
			FeedTracker.points_botton_click(this, "tasks", "ZHWNL_CHECKINClick");
			return true;
		} else if (url.contains("zhwnl://credit/score")) {
			startActivity(new Intent(this, ScoresRecordActivity.class));
			FeedTracker.points_botton_click(this, "records", "click");
			return true;
		} else if (url.contains("zhwnl://credit/task")) {
			startActivityForResult(new Intent(this, TodayTaskActivity.class), taskRequestCode);
			FeedTracker.points_botton_click(this, "tasks", "click");
			return true;
		} else if (url.contains("zhwnl://credit/login")) {
			FeedTracker.account_start(getApplicationContext(), "login", "fromPointsClick");
			startActivityForResult(new Intent(this, RegistAndLoginActivity.class), loginRequestCode);
			return true;
		}
		// This only records a click; the link still falls through to the web handling below.
		if (url.contains("/crecord/record")) {
			FeedTracker.points_botton_click(this, "exchangeRecords", "click");
		}
		if (url.startsWith("tel:")) {
			// 软件本身不处理电话
			this.startActivity(new Intent(Intent.ACTION_DIAL, uri));
			return true;
		} else if (url.startsWith("http://") || url.startsWith("https://")) {
			//调起登录页面
			if ("/client/dblogin".equals(uri.getPath())) {
				if (creditsListener != null) {
					webView.post(new Runnable() {
						@Override
						public void run() {
							creditsListener.onLoginClick(webView, webView.getUrl());
						}
					});
				}
				return true;
			}

			// Markers are tested by substring, so longer ones must come first: a link with
			// dbbackrootrefresh also contains dbbackroot and dbback, and dbbackrefresh also
			// contains dbback. Each marker is replaced with none before the URL is used, e.g.
			// ...?dbnewopen becomes ...?none.
			if (url.contains("dbnewopen")) {
				//新建一个页面去显示
				Intent toWebView = new Intent();
				// Opens another instance of this same class with the cleaned URL; that instance
				// returns with backResultCode when it meets a dbbackrefresh link.
				toWebView.setClass(this, getClass());
				url = url.replace("dbnewopen", "none");
				toWebView.putExtra("url", url);
				startActivityForResult(toWebView, backResultCode);
			} else if (url.contains("dbbackrefresh")) {
				//返回上一级的同时加载一个连接
				url = url.replace("dbbackrefresh", "none");
				Intent backResult = new Intent();
				backResult.putExtra("url", url);
				// The parent's onActivityResult matches backResultCode and loads this URL.
				setResult(backResultCode, backResult);
				finishActivity(this);
			} else if (url.contains("dbbackrootrefresh")) {
				url = url.replace("dbbackrootrefresh", "none");
				// With one page there is nothing below to return to, so this page just closes.
				if (activityStack.size() == 1) {
					finishActivity(this);
				} else {
					//返回根目录，并重新刷新根目录
					CreditActivity rootActivity = activityStack.get(0);
					// The root reloads in its onResume once the pages above it are finished.
					rootActivity.needReload = true;
					finishUpActivity();
				}
			} else if (url.contains("dbbackroot")) {
				url = url.replace("dbbackroot", "none");
				if (activityStack.size() == 1) {
					finishActivity(this);
				} else {
					finishUpActivity();
				}
			} else if (url.contains("dbback")) {
				url = url.replace("dbback", "none");
				finishActivity(this);
			} else {
				// APK links are handed to another app through ACTION_VIEW instead of being loaded
				// in the WebView.
				if (url.endsWith(".apk") || url.contains(".apk?")) {
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} else {
					// After an auto-login link the other pages are stale, so they are marked to
					// reload on their next resume.
					if (url.contains("autologin")) {
						if (activityStack.size() > 1) {
							//标记栈中的其他页面刷新
							setAllActivityDelayRefresh();
						}
					}
					view.loadUrl(url);
				}
			}
			// Every http(s) link is consumed here, so the WebView never follows one by itself.
			return true;
		}
		return false;
	}

	/**
	 * 标记栈中其他页面在resume的时候需要刷新页面
	 */
	public void setAllActivityDelayRefresh() {
		// Skips this instance, which is loading the new page itself.
		int size = activityStack.size();
		for (int i = 0; i < size; i++) {
			if (activityStack.get(i) != this) {
				activityStack.get(i).needRefreshOnResume = true;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Checked before the request code, so a child instance's URL result is handled whatever
		// request started it.
		if (resultCode == backResultCode) {
			//从子页面返回
			if (data.getStringExtra("url") != null) {
				String url = data.getStringExtra("url");
				webView.loadUrl(url);
				//取消之前的刷新标记
				needReload = false;
			}
		} else if (requestCode == loginRequestCode) {
			//登录返回
			if (resultCode == Activity.RESULT_OK) {
				// Other pages are marked for refresh only when this page was opened with a URL.
				if (!TextUtils.isEmpty(url)) {
					setAllActivityDelayRefresh();
				}
				loadCreditStoreUrl();
			}
		} else if (requestCode == taskRequestCode) {
			if (resultCode == Activity.RESULT_OK) {
				loadCreditStoreUrl();
				CreditTaskManager.ifFinishReadTask = false;
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		url = getIntent().getStringExtra("url");

		if (activityStack == null) {
			activityStack = new Stack<CreditActivity>();
		}
		// The page is pushed before any loading so the stack size checks below and in handleUrl
		// count it.
		activityStack.push(this);
		creditManager = CreditTaskManager.getInstance(this);
		initView();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionbar = getActionBar();
			if (actionbar != null) {
				actionbar.hide();
			}
		}

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeWithResult();
			}
		});

		//add user agent for DUIBA
		if (userAgent == null) {
			// Computed only once, from the first instance's default agent, so the suffix is not
			// appended twice.
			userAgent = webView.getSettings().getUserAgentString() + " Duiba/" + VERSION_2;
		}
		webView.getSettings().setUserAgentString(userAgent);
		WebChromeClient webChromeClient = new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden and reset. Above 90, real progress takes over from the
				// animator, which stops. At or below 90 the bar only moves forward and the
				// animator restarts if idle; e.g. 95 sets the bar to 95 and cancels the animator.
				if (newProgress == 100) {
					//走到这里直接关闭
					handler.sendEmptyMessage(2);
				} else {
					if (progressBar.getVisibility() == View.VISIBLE) {
						if (newProgress > 90) {
							progressBar.setProgress(newProgress);
							progressAnimator.cancel();
						} else {
							if (newProgress > progressBar.getProgress()) {
								progressBar.setProgress(newProgress);
							}
							if (!progressAnimator.isStarted() && progressBar.getProgress() < 90) {
								progressAnimator.start();
							}
						}
					}
				}
				super.onProgressChanged(view, newProgress);

			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				updateTitle(view, title);
			}
		};

		webView.setWebChromeClient(webChromeClient);
		WebViewClient client1 = new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Raises the bar to at least 50 before the hide message, which then resets it to
				// 0.
				if (progressBar.getProgress() < 50) {
					progressBar.setProgress(50);
				}
				handler.sendEmptyMessage(2);
				progressAnimator.cancel();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setProgress(0);
				handler.sendEmptyMessage(1);
				// The animator is created at the end of onCreate, after the first load may already
				// have started, hence the null check.
				if (progressAnimator != null) {
					progressAnimator.cancel();
					progressAnimator.start();
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return handleUrl(view, url);
			}

		};
		webView.setWebViewClient(client1);
		//if url exist,else get the url first
		if (TextUtils.isEmpty(url) || activityStack.size() == 1) {
			loadCreditStoreUrl();
		} else {
			webView.loadUrl(url);
		}

		// Fake progress runs from 0 to 1 over 3000 ms and is mapped to 0 to 90 percent by
		// progressUpdateListener.
		progressAnimator = ValueAnimator.ofFloat(0, 1);
		progressAnimator.setDuration(3000);
		progressAnimator.addUpdateListener(progressUpdateListener);
		progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		progressAnimator.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key always closes this page with result 99 and consumes the event.
			closeWithResult();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onResume() {
		super.onResume();
		TongjiHelper.eventTongji("page_view", -116, 15, 0, "", "");

		// Only one branch runs per resume: a root reload comes first, then a deferred refresh, and
		// otherwise the page is told it was returned to.
		if (needReload) {
			String url = getIntent().getStringExtra("url");
			if (TextUtils.isEmpty(url)) {
				loadCreditStoreUrl();
			} else {
				webView.loadUrl(url);
			}
			//刷新过之后，取消刷新标记
			needReload = false;
		} else if (needRefreshOnResume) {
			if (TextUtils.isEmpty(url)) {
				// A page without a URL is refreshed by checking in again, which then loads the
				// returned login URL.
				doCheckIn();
			} else {
				webView.reload();
			}
			needRefreshOnResume = false;
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Calls the page's onDBNewOpenBack function only if it defines one;
				// evaluateJavascript needs KitKat, so older versions run the same script as a
				// javascript: URL.
				webView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String s) {

					}
				});
			} else {
				webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
			}
		}
	}
}
