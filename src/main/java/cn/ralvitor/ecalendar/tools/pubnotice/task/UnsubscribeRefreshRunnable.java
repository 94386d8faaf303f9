/*
 * DeleteTask posts this to the UI thread after the server accepts the update. It posts an
 * InterstitialState with 0 on the default EventBus.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import cn.ralvitor.ecalendar.event.InterstitialState;

import de.greenrobot.event.EventBus;

class UnsubscribeRefreshRunnable implements Runnable {
    final DeleteTask owner;

    UnsubscribeRefreshRunnable(DeleteTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InterstitialState state = new InterstitialState(0);
        EventBus.getDefault().post(state);
    }
}
