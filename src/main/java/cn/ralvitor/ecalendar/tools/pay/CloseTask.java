/*
 * Runnable that reports success by setting RESULT_OK on the payment activity and then closing it.
 */
package cn.ralvitor.ecalendar.tools.pay;

import android.app.Activity;

class CloseTask implements Runnable {
    final SsyPayActivity2 activity;

    CloseTask(SsyPayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.close();
    }
}
