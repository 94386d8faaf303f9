/*
 * Runnable that only calls reportView on the RecommendPage it holds.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

class PageLoadRunnable implements Runnable {
    final RecommendPage page;

    PageLoadRunnable(RecommendPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.reportView();
    }
}
