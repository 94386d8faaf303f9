/*
 * Runs the fragment's pager height adjustment when posted, one second after each page selection.
 */
package cn.ralvitor.ecalendar.know.home;

class ViewPagerRefresher implements Runnable {
    final KnowPageChangeListener pageListener;

    ViewPagerRefresher(KnowPageChangeListener listener) {
        this.pageListener = listener;
    }

    @Override
    public void run() {
        this.pageListener.fragment.adjustPagerHeight();
    }
}
