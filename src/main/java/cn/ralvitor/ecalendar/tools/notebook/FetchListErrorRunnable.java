/*
 * Reports a list fetch that threw an exception to the listener on the main thread, using code -1.
 */
package cn.ralvitor.ecalendar.tools.notebook;

class FetchListErrorRunnable implements Runnable {
    final FetchListThread thread;

    FetchListErrorRunnable(FetchListThread thread) {
        this.thread = thread;
    }

    public void run() {
        thread.listener.getFeedBackListFailed(thread.tag, -1);
    }
}
