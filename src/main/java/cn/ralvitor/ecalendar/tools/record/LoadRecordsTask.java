package cn.ralvitor.ecalendar.tools.record;

/**
 * Runs on the app's cached executor. Requests seven counts in turn, and every result goes to the
 * fragment's recordListener.
 */
class LoadRecordsTask implements Runnable {

    final NoticeManagerFragment host;

    LoadRecordsTask(NoticeManagerFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.dataManager.countSyncRecords(host.recordListener);
        host.dataManager.countCached(host.recordListener);
        host.dataManager.countMessages(host.recordListener);
        host.dataManager.countEvents(host.recordListener);
        host.dataManager.countUnread(host.recordListener);
        host.dataManager.countOverdue(host.recordListener);
        host.dataManager.countRecent(host.recordListener);
    }
}
