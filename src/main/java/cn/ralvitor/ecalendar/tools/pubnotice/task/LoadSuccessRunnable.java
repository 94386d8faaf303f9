/*
 * LoadCallback posts this to the UI thread after a batch is stored. It posts NoticeLoadEvent with
 * 1 and then an InterstitialState with 0, both on the default EventBus.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import cn.ralvitor.ecalendar.event.InterstitialState;
import cn.ralvitor.ecalendar.event.NoticeLoadEvent;

import de.greenrobot.event.EventBus;

class LoadSuccessRunnable implements Runnable {
    final LoadCallback owner;

    LoadSuccessRunnable(LoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new NoticeLoadEvent(1));
        InterstitialState state = new InterstitialState(0);
        EventBus.getDefault().post(state);
    }
}
