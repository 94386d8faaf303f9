/*
 * Sends a JSON body for one notice to the update-notice URL from a manager pool thread. If the
 * server accepts it, the code applies the change locally: the notice's reminders are cancelled and
 * CalendarDataManager.updateNoticeTime stores the new times from the same body. Listeners are then
 * told through a broadcast, a NoticeChangeEvent and a UnsubscribeRefreshRunnable on the UI thread.
 * No notice row is removed here, and the callback runs on the pool thread.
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

class DeleteTask implements Runnable {
    final PublicNoticeManager manager;
    final long noticeId;
    final JSONObject requestBody;
    final PublicNoticeManager.SimpleCallback callback;
    final Activity activity;

    DeleteTask(PublicNoticeManager manager, long noticeId, JSONObject requestBody, PublicNoticeManager.SimpleCallback callback, Activity activity) {
        this.manager = manager;
        this.noticeId = noticeId;
        this.requestBody = requestBody;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        Hashtable<String, String> params = new Hashtable<>();
        this.manager.addCommonParams(params);
        // The URL template is filled with the account uid and the notice id as text, and the body
        // is sent in its string form. addCommonParams must fill the table before this call.
        String result = NetworkUtils.getInstance().requestWithBody(String.format(ApiUrls.UPDATE_NOTICE_URL, this.manager.accountManager.getUid(), this.noticeId + ""), params, this.requestBody + "");
        boolean success = false;

        try {
            // Only a non-empty reply whose status is 1000 counts as accepted. A missing status
            // reads as 0, and unparsable text throws into the catch; both end as failure.
            if (TextUtils.isEmpty(result) || (new JSONObject(result)).optInt("status") != 1000) {
                return;
            }

            if (this.callback != null) {
                this.callback.onComplete(true);
            }

            // success is set only after the callback returns, so an exception from the local steps
            // below is swallowed with no failure report.
            success = true;
            EventCalendarHelper.cancelReminders(this.activity, this.noticeId);
            CalendarDataManager.open(this.activity).updateNoticeTime(this.noticeId, this.requestBody);
            Intent intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
            this.activity.sendBroadcast(intent);
            EventBus.getDefault().post(new NoticeChangeEvent());
            this.activity.runOnUiThread(new UnsubscribeRefreshRunnable(this));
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
