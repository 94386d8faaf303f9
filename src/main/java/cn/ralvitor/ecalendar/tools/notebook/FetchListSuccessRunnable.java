/*
 * Delivers parsed items to the listener with the thread's tag and the page and total the manager
 * holds when this runs on the main thread.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import java.util.ArrayList;

class FetchListSuccessRunnable implements Runnable {
    final FetchListThread thread;
    final ArrayList list;

    FetchListSuccessRunnable(FetchListThread thread, ArrayList al) {
        this.thread = thread;
        list = al;
    }

    public void run() {
        thread.listener.getFeedBackListSuccess(thread.tag, list, thread.manager.page, thread.manager.total);
    }
}
