/*
 * Runnable that calls adjustListHeight on the fragment; setUserVisible posts it half a second
 * after the page becomes visible.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

class ListHeightRunnable implements Runnable {
    final NoticeCategoryFragment owner;

    ListHeightRunnable(NoticeCategoryFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.adjustListHeight();
    }
}
