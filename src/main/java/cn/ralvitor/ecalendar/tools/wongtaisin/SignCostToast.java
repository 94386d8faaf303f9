/*
 * Shows a toast on the presenter's activity saying this draw used 50 points; it is meant to run on
 * the UI thread.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import cn.ralvitor.ecalendar.manager.CommonUtils;

class SignCostToast implements Runnable {
    final SignResultCallback callback;

    SignCostToast(SignResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CommonUtils.Toast(callback.sign.activity, "本次求签消耗50积分");
    }
}
