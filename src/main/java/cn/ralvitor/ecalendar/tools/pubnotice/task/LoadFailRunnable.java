package cn.ralvitor.ecalendar.tools.pubnotice.task;

import cn.ralvitor.ecalendar.event.NoticeLoadEvent;

import d.a.a.d_2;

class LoadFailRunnable implements Runnable {
    /**
     * The owner is kept but not used by run().
     */
    final LoadCallback owner;

    LoadFailRunnable(LoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        d_2.b().b(new NoticeLoadEvent(0));
    }
}
