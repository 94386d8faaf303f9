/*
 * Runs on a manager pool thread when unsubscribeNotice finds no uid. Reminders are cancelled while
 * the row still exists, and then the row is deleted. The callback is only ever given true, before
 * the NoticeChangeEvent, the DB-change broadcast and the DeleteRefreshRunnable on the UI thread.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.app.Activity;
import android.content.Intent;

import cn.ralvitor.ecalendar.model.event.NoticeChangeEvent;
import cn.ralvitor.ecalendar.common.EventCalendarHelper;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

import de.greenrobot.event.EventBus;

// Removes the notice locally only; used when no account is logged in.
class SubscribeSuccessRunnable implements Runnable {
    final PublicNoticeManager manager;
    final Activity activity;
    final long noticeId;
    final PublicNoticeManager.SimpleCallback callback;

    SubscribeSuccessRunnable(PublicNoticeManager manager, Activity activity, long noticeId, PublicNoticeManager.SimpleCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.noticeId = noticeId;
        this.callback = callback;
    }

    @Override
    public void run() {
        EventCalendarHelper.cancelReminders(this.activity, this.noticeId);
        CalendarDataManager.open(this.activity).deleteOnePublicNotice(this.noticeId);
        if (this.callback != null) {
            this.callback.onComplete(true);
        }

        EventBus.getDefault().post(new NoticeChangeEvent());
        Intent intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
        this.activity.sendBroadcast(intent);
        // Only the InterstitialState is posted from the UI thread; the change event and the
        // broadcast go out from the pool thread.
        this.activity.runOnUiThread(new DeleteRefreshRunnable(this));
    }
}
