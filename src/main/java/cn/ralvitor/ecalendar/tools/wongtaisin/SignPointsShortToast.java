/*
 * Shows a toast on the presenter's activity saying there are too few points to draw a sign.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import cn.ralvitor.ecalendar.manager.CommonUtils;

class SignPointsShortToast implements Runnable {
    final SignResultCallback callback;

    SignPointsShortToast(SignResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CommonUtils.Toast(callback.sign.activity, "积分不足,不能求签");
    }
}
