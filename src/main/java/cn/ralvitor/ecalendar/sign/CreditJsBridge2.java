/*
 * Exposed to page JavaScript: each annotated method hands the call to the activity's credits
 * listener by posting a runnable to the web view, so the listener runs on the UI thread.
 */
package cn.ralvitor.ecalendar.sign;

import android.webkit.JavascriptInterface;

/**
 * 给h5页面添加注入对象
 * 
 * 
 */
class CreditJsBridge2 {

	final CreditActivity activity;

	CreditJsBridge2(CreditActivity activity_) {
		activity = activity_;
	}

	/**
	 * 点击复制码
	 */
	@JavascriptInterface
	public void copyCode(final String code) {
		// Calls made while no listener is set are dropped; the posted runnables read the listener
		// again when they run.
		if (activity.creditsListener != null) {
			activity.webView.post(new CopyCodeRunnable(this, code));
		}
	}

	/**
	 * 点击登录
	 */
	@JavascriptInterface
	public void login() {
		if (activity.creditsListener != null) {
			activity.webView.post(new LoginClickRunnable(this));
		}
	}

	/**
	 * 局部刷新
	 */
	@JavascriptInterface
	public void localRefresh(final String value) {
		if (activity.creditsListener != null) {
			activity.webView.post(new LocalRefreshRunnable(this, value));
		}
	}

}
