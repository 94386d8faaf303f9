/*
 * Shows a "login cancelled" toast using the application context of the activity held by the given
 * XiaomiLoginRunnable; it is posted to the UI thread.
 */
package cn.ralvitor.ecalendar.sync;

import cn.ralvitor.ecalendar.manager.CommonUtils;

/** 取消登录 */
class CancelLoginRunnable implements Runnable {
    final XiaomiLoginRunnable xiaomiTask;

    CancelLoginRunnable(XiaomiLoginRunnable task) {
        this.xiaomiTask = task;
    }

    @Override
    public void run() {
        CommonUtils.Toast(
                        xiaomiTask.loginActivity.getApplicationContext(), "登录取消");
    }
}
