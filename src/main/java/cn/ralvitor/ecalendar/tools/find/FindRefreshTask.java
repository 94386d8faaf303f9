/*
 * Runnable whose only job is calling tongjiView on the fragment it was created with.
 */
package cn.ralvitor.ecalendar.tools.find;

class FindRefreshTask implements Runnable {
    final LifeFindFragment fragment;

    FindRefreshTask(LifeFindFragment pageContext) {
        this.fragment = pageContext;
    }

    public void run() {
        this.fragment.tongjiView();
    }
}
