/*
 * Forwards a successful check-in result to the UI thread while the activity is still alive; failed
 * check-ins are dropped, and it returns false in every case.
 */
package cn.ralvitor.ecalendar.tools.find;

import cn.ralvitor.ecalendar.sign.SignBean;
import cn.ralvitor.ecalendar.sign.SignManager;

class SignCheckInCallbackImpl implements SignManager.CheckInListener {
    final LifeFindFragment fragment;

    SignCheckInCallbackImpl(LifeFindFragment fragment) {
        this.fragment = fragment;
    }

    public boolean checkIn(boolean success, SignBean result) {
        if (success && this.fragment.activity != null && !this.fragment.activity.isFinishing()) {
            this.fragment.activity.runOnUiThread(new SignResultTask(this, result));
        }
        return false;
    }
}
