package cn.ralvitor.ecalendar.tools.record;

/**
 * Defers listView.reload() to whatever handler or thread this is posted on.
 */
class ReloadTask implements Runnable {
    final RecordListView listView;

    ReloadTask(RecordListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.reload();
    }
}
