/*
 * Runnable that selects a list position in MainDataView. The position is fixed when the task is
 * built and applied only when it runs.
 */
package cn.ralvitor.ecalendar;

class SelectPositionTask implements Runnable {
    final MainDataView owner;
    final int position;

    SelectPositionTask(MainDataView owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.listView.setSelection(position);
    }
}
