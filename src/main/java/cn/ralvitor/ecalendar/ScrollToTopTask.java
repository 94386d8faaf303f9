/*
 * Runnable that jumps the owner's list straight to its first item with setSelection(0), without
 * smooth scrolling.
 */
package cn.ralvitor.ecalendar;

class ScrollToTopTask implements Runnable {
    final MainDataView owner;

    ScrollToTopTask(MainDataView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listView.setSelection(0);
    }
}
