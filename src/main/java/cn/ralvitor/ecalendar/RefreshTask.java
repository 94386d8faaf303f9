/*
 * Runnable that calls updateVisibility(true) on the MainDataView when posted.
 */
package cn.ralvitor.ecalendar;

class RefreshTask implements Runnable {
    final MainDataView owner;

    RefreshTask(MainDataView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.updateVisibility(true);
    }
}
