/*
 * Shows the netException string resource as a toast on the presenter's activity. It is posted to
 * the UI thread when the status is neither 1000 nor 1001.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class SignNetErrorToast implements Runnable {
    final SignResultCallback callback;

    SignNetErrorToast(SignResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CommonUtils.Toast(callback.sign.activity, callback.sign.activity.getString(R.string.netException));
    }
}
