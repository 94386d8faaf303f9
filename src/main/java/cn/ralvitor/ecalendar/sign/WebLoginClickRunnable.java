/*
 * Reports a login click to the activity's credits listener directly, passing its web view and
 * current URL.
 */
package cn.ralvitor.ecalendar.sign;

/**
 * 登录点击事件
 * 
 * 
 */
class WebLoginClickRunnable implements Runnable {

	final CreditActivity activity;

	WebLoginClickRunnable(CreditActivity activity_) {
		activity = activity_;
	}

	@Override
	public void run() {
		activity.creditsListener.onLoginClick(activity.webView,
				activity.webView.getUrl());
	}
}
