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
        host.recordManager.readNote(host.readCallback);
        host.recordManager.readSchedule(host.readCallback);
        host.recordManager.readPublicNotice(host.readCallback);
        host.recordManager.readFestival(host.readCallback);
        host.recordManager.readAlarms(host.readCallback);
        host.recordManager.readTodos(host.readCallback);
        host.recordManager.readBirthdayAndSoOn(host.readCallback);
    }
}
