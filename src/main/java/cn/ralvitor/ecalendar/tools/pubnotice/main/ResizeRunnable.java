/*
 * Runnable posted by NoticeHandler 500 ms after events are shown. It calls resizeListView on the
 * handler's NoticePage.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

class ResizeRunnable implements Runnable {
    final NoticeHandler handler;

    ResizeRunnable(NoticeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.page.resizeListView();
    }
}
