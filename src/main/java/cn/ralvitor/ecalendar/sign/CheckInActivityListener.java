/*
 * Relays check-in results from the worker thread to CreditActivity. On success it posts
 * ShowCheckInResultRunnable onto the UI thread; on failure it sends message 3 to the activity's
 * handler.
 */
package cn.ralvitor.ecalendar.sign;

/**
 * 签到结果页面
 */
class CheckInActivityListener implements SignManager.CheckInListener {
    final CreditActivity activity;

    CheckInActivityListener(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkIn(final boolean success, final SignBean result) {

        if (success) {
            activity.runOnUiThread(new ShowCheckInResultRunnable(this, result));
        } else {
            activity.handler.sendEmptyMessage(3);
        }
        return false;
    }
}
