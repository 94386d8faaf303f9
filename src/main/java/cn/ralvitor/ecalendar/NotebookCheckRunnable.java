/*
 * Checks for new discovery messages and, when there are any, stores the flag in prefs and posts
 * message 4000 to MainActivity's handler; otherwise nothing changes.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.tools.notebook.DiscoveryApi;

class NotebookCheckRunnable implements Runnable {
    final MainActivity activity;

    NotebookCheckRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        if (DiscoveryApi.getInstance().getIfHasNewMsg(this.activity.context)) {
            this.activity.prefs.setHasNewMsg(true);
            this.activity.handler.obtainMessage(4000).sendToTarget();
        }
    }
}
