/*
 * Shows a check-in result on the UI thread. For a non-null bean it sends handler message 2, shows
 * a toast with the credits earned when they are non-zero, and loads the bean's loginUrl in the
 * WebView.
 */
package cn.ralvitor.ecalendar.sign;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class ShowCheckInResultRunnable implements Runnable {
    final CheckInActivityListener listener;
    final SignBean result;

    ShowCheckInResultRunnable(CheckInActivityListener listener, SignBean result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        if (result != null) {
            listener.activity.handler.sendEmptyMessage(2);
            // The toast text is sign_success, then the credit number, then sign_coins; for
            // example, 5 credits puts "5" between the two strings.
            if (result.credits != 0) {
                CommonUtils.Toast(
                        listener.activity,
                        listener.activity.getString(R.string.sign_success)
                                + result.credits
                                + listener.activity.getString(R.string.sign_coins));
            }
            listener.activity.webView.loadUrl(result.loginUrl);
        }
    }
}
