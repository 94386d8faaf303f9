/*
 * Removes one notice for a logged-in account. On a manager pool thread it requests the unsubscribe
 * URL with a GET. Only when the server answers status 1000 does it cancel the notice's reminders,
 * delete its local row and notify through a broadcast, a NoticeChangeEvent and a
 * SubscribeRefreshRunnable on the UI thread.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.model.event.NoticeChangeEvent;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.EventCalendarHelper;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.Hashtable;

import org.json.JSONObject;

class SubscribeTask implements Runnable {
    final PublicNoticeManager manager;
    final long noticeId;
    final PublicNoticeManager.SimpleCallback callback;
    final Activity activity;

    SubscribeTask(PublicNoticeManager manager, long noticeId, PublicNoticeManager.SimpleCallback callback, Activity activity) {
        this.manager = manager;
        this.noticeId = noticeId;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        Hashtable<String, String> params = new Hashtable<>();
        this.manager.addCommonParams(params);
        // The uid and the notice id as text fill the URL template, and addCommonParams must fill
        // the table before this call.
        String result = NetworkUtils.getInstance().doGetAsString(String.format(ApiUrls.UNSUBSCRIBE_NOTICE_URL, this.manager.accountManager.getUid(), this.noticeId + ""), params);
        boolean success = false;

        try {
            // A null or empty reply, a status other than 1000 (a missing one reads as 0) or
            // unparsable JSON all return early, and the finally block then reports false.
            if (TextUtils.isEmpty(result) || (new JSONObject(result)).optInt("status") != 1000) {
                return;
            }

            // The callback hears true before the local removal. success is set only after it
            // returns, so an exception in the later steps is swallowed with no failure report.
            if (this.callback != null) {
                this.callback.onComplete(true);
            }

            success = true;
            EventCalendarHelper.cancelReminders(this.activity, this.noticeId);
            CalendarDataManager.open(this.activity).deleteOnePublicNotice(this.noticeId);
            Intent intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
            this.activity.sendBroadcast(intent);
            EventBus.getDefault().post(new NoticeChangeEvent());
            this.activity.runOnUiThread(new SubscribeRefreshRunnable(this));
        } catch (Exception e) {
            return;
        } finally {
            // failure is reported unless the server accepted the request
            if (!success && this.callback != null) {
                this.callback.onComplete(false);
            }

        }

    }
}
