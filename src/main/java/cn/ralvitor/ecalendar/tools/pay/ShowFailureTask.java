/*
 * Runnable that passes the message given at construction to the payment activity's showError when
 * run.
 */
package cn.ralvitor.ecalendar.tools.pay;

class ShowFailureTask implements Runnable {
    final SsyPayActivity2 activity;
    final String message;

    ShowFailureTask(SsyPayActivity2 activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showError(message);
    }
}
