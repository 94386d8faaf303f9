package cn.ralvitor.ecalendar.tools.record;

/**
 * Copies each count and label into the matching list item, then schedules a single adapter refresh
 * for all of them.
 */
class RecordUpdateListener implements RecordCountListener {

    final NoticeManagerFragment host;

    RecordUpdateListener(NoticeManagerFragment host) {
        this.host = host;
    }

    @Override
    public void onSyncCount(int count, String label) {
        // The item is null until initItems has run. The refresh is scheduled either way.
        if (host.recordItem != null) {
            host.recordItem.count = count;
            host.recordItem.label = label;
        }
        // Removing the pending message 7 before posting it again merges the seven callbacks into
        // one redraw. For example, callbacks 100 ms apart give one notifyDataSetChanged 500 ms
        // after the last one.
        host.handler.removeMessages(7);
        host.handler.sendEmptyMessageDelayed(7, 500L);
    }

    @Override
    public void onMessageCount(int count, String label) {
        if (host.publicNoticeItem != null) {
            host.publicNoticeItem.count = count;
            host.publicNoticeItem.label = label;
        }
        host.handler.removeMessages(7);
        host.handler.sendEmptyMessageDelayed(7, 500L);
    }

    @Override
    public void onEventCount(int count, String label) {
        if (host.festivalItem != null) {
            host.festivalItem.count = count;
            host.festivalItem.label = label;
        }
        host.handler.removeMessages(7);
        host.handler.sendEmptyMessageDelayed(7, 500L);
    }

    @Override
    public void onOverdueCount(int count, String label) {
        if (host.scheduleItem != null) {
            host.scheduleItem.count = count;
            host.scheduleItem.label = label;
        }
        host.handler.removeMessages(7);
        host.handler.sendEmptyMessageDelayed(7, 500L);
    }

    @Override
    public void onCachedCount(int count, String label) {
        if (host.calendarItem != null) {
            host.calendarItem.count = count;
            host.calendarItem.label = label;
        }
        host.handler.removeMessages(7);
        host.handler.sendEmptyMessageDelayed(7, 500L);
    }

    @Override
    public void onUnreadCount(int count, String label) {
        if (host.alarmItem != null) {
            host.alarmItem.count = count;
            host.alarmItem.label = label;
        }
        host.handler.removeMessages(7);
        host.handler.sendEmptyMessageDelayed(7, 500L);
    }

    @Override
    public void onRecentCount(int count, String label) {
        if (host.birthdayItem != null) {
            host.birthdayItem.count = count;
            host.birthdayItem.label = label;
        }
        host.handler.removeMessages(7);
        host.handler.sendEmptyMessageDelayed(7, 500L);
    }
}
