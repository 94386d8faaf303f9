package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.common.ScreenShotUtil;

class NoticeTextCopyTask implements Runnable {

    final NoticeDetailActivity activity;

    NoticeTextCopyTask(NoticeDetailActivity noticedetailactivity) {
        super();
        activity = noticedetailactivity;
    }

    /**
     * Passes the detail activity's own activity field to ScreenShotUtil.shoot.
     */
    public void run() {
        ScreenShotUtil.shoot(activity.activity);
    }
}
