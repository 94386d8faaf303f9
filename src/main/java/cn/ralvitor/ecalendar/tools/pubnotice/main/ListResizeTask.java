/*
 * Runnable that calls resizeListView on the NoticePage it holds; NoticePage posts it with a delay
 * when it becomes visible.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

class ListResizeTask implements Runnable {
    final NoticePage page;

    ListResizeTask(NoticePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.resizeListView();
    }
}
