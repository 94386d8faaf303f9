/*
 * Stores the count and label from each category read started by LoadRecordsTask on the host
 * fragment's matching bean. After every callback it schedules message 7 on the host's handler.
 * Because all seven callbacks share this scheduling, a burst of reads leads to a single message
 * shortly after the last one.
 */
package cn.ralvitor.ecalendar.tools.record;

class RecordUpdateListener implements ReadCallback {

    final NoticeManagerFragment host;

    RecordUpdateListener(NoticeManagerFragment host) {
        this.host = host;
    }

    @Override
    public void readNoteCallBack(int count, String label) {
        // If the bean is null, the count and label are dropped, but message 7 is still
        // rescheduled.
        if (host.noteBean != null) {
            host.noteBean.num = count;
            host.noteBean.desc = label;
        }
        // Removing the pending message before posting keeps at most one message 7 in the queue.
        // For example, callbacks at 0, 100 and 200 ms leave only the one posted at 200 ms, which
        // is delivered at 700 ms.
        host.handler.removeMessages(7);
        host.handler.sendEmptyMessageDelayed(7, 500L);
    }

    @Override
    public void readPublicNoticeCallBack(int count, String label) {
        if (host.publicNoticeBean != null) {
            host.publicNoticeBean.num = count;
            host.publicNoticeBean.desc = label;
        }
        host.handler.removeMessages(7);
        host.handler.sendEmptyMessageDelayed(7, 500L);
    }

    @Override
    public void readFestivalCallBack(int count, String label) {
        if (host.festivalBean != null) {
            host.festivalBean.num = count;
            host.festivalBean.desc = label;
        }
        host.handler.removeMessages(7);
        host.handler.sendEmptyMessageDelayed(7, 500L);
    }

    @Override
    public void readTodoCallBack(int count, String label) {
        if (host.todoBean != null) {
            host.todoBean.num = count;
            host.todoBean.desc = label;
        }
        host.handler.removeMessages(7);
        host.handler.sendEmptyMessageDelayed(7, 500L);
    }

    @Override
    public void readScheduleCallBack(int count, String label) {
        if (host.scheduleBean != null) {
            host.scheduleBean.num = count;
            host.scheduleBean.desc = label;
        }
        host.handler.removeMessages(7);
        host.handler.sendEmptyMessageDelayed(7, 500L);
    }

    @Override
    public void readAlarmCallBack(int count, String label) {
        if (host.alarmBean != null) {
            host.alarmBean.num = count;
            host.alarmBean.desc = label;
        }
        host.handler.removeMessages(7);
        host.handler.sendEmptyMessageDelayed(7, 500L);
    }

    @Override
    public void readBirthdayAndSoOnCallBack(int count, String label) {
        if (host.birthdayBean != null) {
            host.birthdayBean.num = count;
            host.birthdayBean.desc = label;
        }
        host.handler.removeMessages(7);
        host.handler.sendEmptyMessageDelayed(7, 500L);
    }
}
