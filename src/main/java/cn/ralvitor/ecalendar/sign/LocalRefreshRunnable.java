/*
 * Passes a local refresh value from the page to the activity's credits listener, together with its
 * web view.
 */
package cn.ralvitor.ecalendar.sign;

/**
 * 将h5页面的局部刷新回调给监听器
 */
class LocalRefreshRunnable implements Runnable {

	final CreditJsBridge2 bridge;
	final String value;

	LocalRefreshRunnable(CreditJsBridge2 bridge_, String value_) {
		bridge = bridge_;
		value = value_;
	}

	@Override
	public void run() {
		bridge.activity.creditsListener.onLocalRefresh(bridge.activity.webView,value);
	}
}
