/*
 * On the UI thread, records the check-in upload time and shows a toast with the credits earned,
 * but only when a result exists and its credits are non-zero.
 */
package cn.ralvitor.ecalendar.tools.find;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sign.SignBean;

class SignResultTask implements Runnable {
    final SignCheckInCallbackImpl outer;
    final SignBean result;

    SignResultTask(SignCheckInCallbackImpl pageContext, SignBean bean) {
        this.outer = pageContext;
        this.result = bean;
    }

    public void run() {
        if (this.result != null && this.result.credits != 0) {
            outer.fragment.signManager.setTaskUploadTimeStamp("ZHWNL_CHECKIN", System.currentTimeMillis());
            // The timestamp is stored even when the fragment is detached; only the toast is
            // skipped.
            if (!outer.fragment.isDetached()) {
                // The message is sign_success, the credit count, then sign_coins; 5 credits put
                // "5" between the two strings.
                CommonUtils.Toast(outer.fragment.activity, outer.fragment.activity.getResources().getString(R.string.sign_success) + this.result.credits + outer.fragment.activity.getResources().getString(R.string.sign_coins));
            }
        }
    }
}
