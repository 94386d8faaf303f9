/*
 * Runs an event task's callback with the task's current success flag, once the task has posted it
 * to the UI thread.
 */
package cn.ralvitor.ecalendar.ad.event;

import cn.ralvitor.ecalendar.ad.event.OpenAppEventManager.EventTask;

class CallbackTask implements Runnable {
    final EventTask task;

    CallbackTask(EventTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onResult(task.succeeded.get());
    }
}
