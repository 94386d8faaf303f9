/*
 * SubscribeSuccessRunnable posts this to the UI thread after a local-only removal. It posts an
 * InterstitialState with 0 on the default EventBus.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import cn.ralvitor.ecalendar.event.InterstitialState;

import de.greenrobot.event.EventBus;

class DeleteRefreshRunnable implements Runnable {
    final SubscribeSuccessRunnable owner;

    DeleteRefreshRunnable(SubscribeSuccessRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InterstitialState state = new InterstitialState(0);
        EventBus.getDefault().post(state);
    }
}
