/*
 * Background thread that reads upcoming events through EventCalendarHelper and reports them to
 * NoticePage's handler. It sends 100 with the list, plus 105 when no user id is stored, or it
 * sends 102 when nothing was found.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.EventDetail;
import cn.ralvitor.ecalendar.common.EventCalendarHelper;
import cn.ralvitor.ecalendar.sync.SyncManager;

import java.util.ArrayList;

class NoticeLoadThread extends Thread {
    final NoticePage page;

    NoticeLoadThread(NoticePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        super.run();
        // The check and the set share the page's lock, so of two threads started together only one
        // loads and the other returns at once.
        synchronized (page) {
            if (page.loading) return;
            this.page.loading = true;
        }
        try {
        // Hides the login prompt first; 105 may show it again once the events are in.
        this.page.handler.sendEmptyMessage(106);
        EventCalendarHelper helper = new EventCalendarHelper();
        ArrayList<EventDetail> eventdetails = helper
                                                      .getUpcomingEvents(page.activity);
        if (eventdetails != null && eventdetails.size() > 0) {
            page.handler.obtainMessage(100, eventdetails).sendToTarget();
            if (TextUtils.isEmpty(SyncManager.getInstance(page.activity).getUid())) {
                page.handler.sendEmptyMessage(105);
            }
        } else {
            page.handler.sendEmptyMessage(102);
        }

        } finally {
            // Reset in finally, so an exception during loading does not block every later load.
            synchronized (page) {
                this.page.loading = false;
            }
        }
    }

}
