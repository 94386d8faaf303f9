/*
 * Runnable that calls the payment activity's onPaySuccess when run and carries no data of its own.
 */
package cn.ralvitor.ecalendar.tools.pay;

class ShowSuccessTask implements Runnable {
    final SsyPayActivity2 activity;

    ShowSuccessTask(SsyPayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onPaySuccess();
    }
}
