/*
 * SubscribeTask posts this to the UI thread after the server accepts a removal. It posts an
 * InterstitialState with 0 on the default EventBus.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import cn.ralvitor.ecalendar.event.InterstitialState;

import de.greenrobot.event.EventBus;

class SubscribeRefreshRunnable implements Runnable {
    final SubscribeTask owner;

    SubscribeRefreshRunnable(SubscribeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InterstitialState state = new InterstitialState(0);
        EventBus.getDefault().post(state);
    }
}
