/*
 * Delivers a copy code from the page to the activity's credits listener, passing the activity's
 * web view along with it.
 */
package cn.ralvitor.ecalendar.sign;

/**
 * 将h5页面的复制码回调给监听器
 * 
 * 
 */
class CopyCodeRunnable implements Runnable {

	final CreditJsBridge2 bridge;
	final String code;

	CopyCodeRunnable(CreditJsBridge2 bridge_, String code_) {
		this.bridge = bridge_;
		code = code_;
	}

	@Override
	public void run() {
		bridge.activity.creditsListener.onCopyCode(
				bridge.activity.webView, code);
	}
}
