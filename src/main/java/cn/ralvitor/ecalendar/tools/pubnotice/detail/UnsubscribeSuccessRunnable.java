/*
 * Redraws the detail content on the UI thread after UnsubscribeCallback has cleared the subscribed
 * flag.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

class UnsubscribeSuccessRunnable implements Runnable {
    final UnsubscribeCallback owner;

    UnsubscribeSuccessRunnable(UnsubscribeCallback unsubscribeCallback) {
        this.owner = unsubscribeCallback;
    }

    @Override
    public void run() {
        this.owner.activity.refreshContent();
    }
}
