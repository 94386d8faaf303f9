/*
 * Applies the reminder dialog's choice to the memorial being edited, then asks the fragment's
 * handler to redraw the reminder text.
 */
package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.tools.notebook.NoticeSelectDialog;

/**
 * Maps the reminder choice to noticeFlag: 0 for off, 2 for on. Every path then posts 2008 to
 * refresh the text.
 */
class ReminderCallback implements NoticeSelectDialog.OnNoticeSelectListener {
    final MemorialEditFragment fragment;

    ReminderCallback(MemorialEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoticeSubmit(long advance) {
        // Any negative advance turns the reminder off; zero or more turns it on, but the chosen
        // value itself is not stored.
        if (advance < 0) {
            fragment.memorial.noticeFlag = 0;
        } else {
            fragment.memorial.noticeFlag = 2;
        }
        // Both fields are reset to 86400 on every call, whatever advance was picked.
        fragment.festival.advances = new long[]{86400L};
        fragment.memorial.advance = 86400L;
        fragment.handler.sendEmptyMessage(2008);
    }

    @Override
    public void onNoticeSubmitNew(long[] advances) {
        // An empty array turns the reminder off and stores a one-element 86400 array; otherwise
        // the given array reference is kept as is.
        if (advances.length <= 0) {
            fragment.festival.advances = new long[]{86400L};
            fragment.memorial.noticeFlag = 0;
        } else {
            fragment.festival.advances = advances;
            fragment.memorial.noticeFlag = 2;
        }
        // memorial.advance is 86400 on both paths; the chosen values are held only in
        // festival.advances.
        fragment.memorial.advance = 86400L;
        fragment.handler.sendEmptyMessage(2008);
    }

    @Override
    public void onNoticeCancel() {

    }
}
