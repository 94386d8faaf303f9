/*
 * LoadCallback posts this to the UI thread when loading fails. It posts NoticeLoadEvent with 0,
 * while the success path posts 1.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import cn.ralvitor.ecalendar.event.NoticeLoadEvent;

import de.greenrobot.event.EventBus;

class LoadFailRunnable implements Runnable {
    final LoadCallback owner;

    LoadFailRunnable(LoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new NoticeLoadEvent(0));
    }
}
