package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.common.BitmapSaver;

class NoticeTextCopyTask implements Runnable {

    final NoticeDetailActivity activity;

    NoticeTextCopyTask(NoticeDetailActivity noticedetailactivity) {
        super();
        activity = noticedetailactivity;
    }

    /**
     * Passes the detail activity's own activity field to BitmapSaver.save.
     */
    public void run() {
        BitmapSaver.save(activity.activity);
    }
}
