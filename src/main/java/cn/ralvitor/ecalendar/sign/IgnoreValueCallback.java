/*
 * Callback for a string result that discards the value; the stored activity is never read here.
 */
package cn.ralvitor.ecalendar.sign;

import android.webkit.ValueCallback;

class IgnoreValueCallback implements ValueCallback<String> {

	final CreditActivity activity;

	IgnoreValueCallback(CreditActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onReceiveValue(String s) {
		// ignored
	}
}
