package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.tools.notebook.AdvanceReminderDialog;

/**
 * Maps the reminder choice to noticeType: 0 for off, 2 for on. Every path then posts 2008 to
 * refresh the text.
 */
class ReminderCallback implements AdvanceReminderDialog.AdvanceSelectListener {
    final MemorialEditFragment fragment;

    ReminderCallback(MemorialEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdvanceSelected(long advance) {
        if (advance < 0) {
            fragment.memorial.noticeType = 0;
        } else {
            fragment.memorial.noticeType = 2;
        }
        fragment.festival.advances = new long[]{86400L};
        fragment.memorial.advance = 86400L;
        fragment.handler.sendEmptyMessage(2008);
    }

    @Override
    public void onAdvancesSelected(long[] advances) {
        // An empty selection turns the reminder off but still keeps a one-day entry in advances.
        if (advances.length <= 0) {
            fragment.festival.advances = new long[]{86400L};
            fragment.memorial.noticeType = 0;
        } else {
            fragment.festival.advances = advances;
            fragment.memorial.noticeType = 2;
        }
        fragment.memorial.advance = 86400L;
        fragment.handler.sendEmptyMessage(2008);
    }

    @Override
    public void onAdvanceCancelled() {

    }
}
