/*
 * Delayed step posted on dialog dismissal that calls showPunchRetryDialog on the detail activity,
 * reached through the listener's owner callback.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

class DismissPostDelayRunnable implements Runnable {

    final DialogDismissListener listener;

    DismissPostDelayRunnable(DialogDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.owner.activity.showPunchRetryDialog();
    }
}
