/*
 * Receives the result of loading a notice's detail. On success it stores the detail, loads the
 * local subscription and sends message 100. If pendingInsert is set, it also saves the detail with
 * flag 1, broadcasts the database change and posts RefreshTask to the UI thread. On failure it
 * sends message 103. isNoticeLoading is cleared in both cases, so a new load can start.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.content.Intent;

import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeDetail;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

class PublicNoticeLoadCallback implements PublicNoticeManager.NoticeInfoCallback {
    private final PublicNoticeDetailActivity activity;

    PublicNoticeLoadCallback(PublicNoticeDetailActivity publicNoticeDetailActivity) {
        this.activity = publicNoticeDetailActivity;
    }

    @Override // cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager.NoticeInfoCallback
    public void onNoticeInfoLoaded(boolean success, ChallengeDetail noticeDetail) {
        if (success) {
            // The notice is stored before message 100 is sent, so the handler's work for that
            // message can read the new detail.
            this.activity.notice = noticeDetail;
            this.activity.loadLocalSubscription();
            this.activity.handler.sendEmptyMessage(100);
            // pendingInsert is used up on one successful load, so the detail is saved and broadcast
            // once per punch. A failed load leaves the flag set.
            if (this.activity.pendingInsert) {
                this.activity.pendingInsert = false;
                CalendarDataManager.open(this.activity.activity).insertOnePublicNotce(this.activity.notice, 1);
                Intent intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
                this.activity.activity.sendBroadcast(intent);
                this.activity.runOnUiThread(new RefreshTask(this));
            }
        } else {
            this.activity.handler.sendEmptyMessage(103);
        }
        this.activity.isNoticeLoading = false;
    }
}
