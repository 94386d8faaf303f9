package cn.ralvitor.ecalendar.tools.pubnotice.task;

import cn.ralvitor.ecalendar.event.InterstitialState;
import cn.ralvitor.ecalendar.event.NoticeLoadEvent;

import d.a.a.d_2;

class LoadSuccessRunnable implements Runnable {
    /**
     * The owner is kept but not used by run().
     */
    final LoadCallback owner;

    LoadSuccessRunnable(LoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        d_2.b().b(new NoticeLoadEvent(1));
        InterstitialState state = new InterstitialState(0);
        d_2.b().b(state);
    }
}
