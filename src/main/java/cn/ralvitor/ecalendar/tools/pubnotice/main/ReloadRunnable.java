/*
 * Runnable posted by NoticeCallback 500 ms after a type-3 result. It calls reportView on the
 * callback's RecommendPage.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

class ReloadRunnable implements Runnable {
    final NoticeCallback callback;

    ReloadRunnable(NoticeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.page.reportView();
    }
}
