package cn.ralvitor.ecalendar.tools.record;

/**
 * Defers listView.reloadData("ReloadTask") to whatever handler or thread this is posted on.
 */
class ReloadTask implements Runnable {
    final RecordListController listView;

    ReloadTask(RecordListController listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.reloadData("ReloadTask");
    }
}
