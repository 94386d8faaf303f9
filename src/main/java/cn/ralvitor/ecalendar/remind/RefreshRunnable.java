/*
 * Runs on the main thread to tell the presenter's view that loading the cover failed.
 */
package cn.ralvitor.ecalendar.remind;

/**
 * 在主线程中处理没有数据的情况
 */
class RefreshRunnable implements Runnable {

    final RemindDataCallback outer;

    RefreshRunnable(RemindDataCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.host.view.getCoverFailed();
    }
}
