/*
 * Reports a login click to the activity's credits listener with the web view and the URL it
 * currently shows.
 */
package cn.ralvitor.ecalendar.sign;

/**
 * 将h5页面的登录点击回调给监听器
 * 
 * 
 */
class LoginClickRunnable implements Runnable {

	final CreditJsBridge2 bridge;

	LoginClickRunnable(CreditJsBridge2 bridge_) {
		bridge = bridge_;
	}

	@Override
	public void run() {
		bridge.activity.creditsListener.onLoginClick(bridge.activity.webView,
				bridge.activity.webView.getUrl());
	}
}
