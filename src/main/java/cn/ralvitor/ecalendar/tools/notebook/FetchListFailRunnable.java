/*
 * Passes a list reply's status other than 1000 to the listener as the failure code, along with the
 * thread's tag.
 */
package cn.ralvitor.ecalendar.tools.notebook;

class FetchListFailRunnable implements Runnable {
    final FetchListThread thread;
    final int code;

    FetchListFailRunnable(FetchListThread thread, int i) {
        this.thread = thread;
        code = i;
    }

    public void run() {
        thread.listener.getFeedBackListFailed(thread.tag, code);
    }
}
