/*
 * Handles the server reply to a punch request for the notice on the detail screen. It first sends
 * 105 to hide the loading view; on success it stores the returned PointsSummary, posts change
 * events on EventBus and cancels the notice's calendar reminders, then either reloads the whole
 * detail when state is 0 or new_challenge is 1, or patches the notice in memory and in the local
 * database and refreshes ranks and content. Failures split by status: 1007 under the same state
 * condition also reloads, 1004 opens the expired-login dialog, and other failures toast only for
 * types 1 and 2.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.model.event.NoticeChangeEvent;
import cn.ralvitor.ecalendar.bus.event.PunchChangeEvent;
import cn.ralvitor.ecalendar.common.EventCalendarHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.PointsSummary;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;

class PunchResultCallback implements PublicNoticeManager.NoticeStatusCallback {
    final PublicNoticeDetailActivity activity;

    PunchResultCallback(PublicNoticeDetailActivity publicNoticeDetailActivity) {
        this.activity = publicNoticeDetailActivity;
    }

    @Override
    public void onStatusChecked(boolean isSuccess, PointsSummary info, int status) {
        this.activity.handler.sendEmptyMessage(105);
        if (isSuccess) {
            this.activity.pointsSummary = info;
            EventBus.getDefault().post(new NoticeChangeEvent());
            EventBus.getDefault().post(new PunchChangeEvent());
            EventCalendarHelper.cancelReminders(this.activity.activity, this.activity.notice.id);
            // In this branch the in-memory notice is not patched; pendingInsert is set before
            // loadNoticeDetail runs so the flag is already in place for the reload.
            if (this.activity.notice.state == 0 || this.activity.notice.new_challenge == 1) {
                this.activity.pendingInsert = true;
                this.activity.loadNoticeDetail();
            } else {
                // A timestamp of 0 or less adds nothing; otherwise it is appended to
                // punch_records, which is created on first use.
                if (this.activity.pointsSummary.timestamp > 0) {
                    if (this.activity.notice.punch_records == null) {
                        this.activity.notice.punch_records = new JSONArray();
                    }
                    this.activity.notice.punch_records.put(this.activity.pointsSummary.timestamp);
                }
                this.activity.notice.times = this.activity.pointsSummary.times;
                // Summary fields replace the old counters, but act_text and count_text keep their
                // old values when the summary sends them empty.
                if (!TextUtils.isEmpty(this.activity.pointsSummary.act_text)) {
                    this.activity.notice.act_text = this.activity.pointsSummary.act_text;
                }
                if (!TextUtils.isEmpty(this.activity.pointsSummary.count_text)) {
                    this.activity.notice.count_text = this.activity.pointsSummary.count_text;
                }
                this.activity.notice.task_state = 2;
                this.activity.notice.loser_count = this.activity.pointsSummary.loser_count;
                this.activity.notice.new_challenge = this.activity.pointsSummary.new_challenge;
                // The same values go to the local database, and the broadcast tells receivers that
                // the notice data changed.
                CalendarDataManager.open(this.activity.activity).updateNoticeWhenPunchSuccess(this.activity.notice.id, this.activity.notice.act_text, this.activity.notice.punch_records, this.activity.pointsSummary.times);
                Intent it = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
                this.activity.activity.sendBroadcast(it);
                // Both rank types, 0 and 1, are requested again, as after the first load in
                // message 100.
                this.activity.loadRanks(0);
                this.activity.loadRanks(1);
                // View work is queued with runOnUiThread; the score toast follows on both success
                // branches, after the refresh when one is queued.
                this.activity.runOnUiThread(new PublicNoticeRefreshRunnable(this));
            }
            this.activity.runOnUiThread(new PunchScoreToastRunnable(this));
        } else if ((this.activity.notice.state == 0 || this.activity.notice.new_challenge == 1) && status == 1007) {
            this.activity.pendingInsert = true;
            this.activity.loadNoticeDetail();
            EventBus.getDefault().post(new NoticeChangeEvent());
        } else if (status == 1004) {
            this.activity.runOnUiThread(new LoginRunnable(this));
        } else if (this.activity.notice.type == 1 || this.activity.notice.type == 2) {
            this.activity.showToast(this.activity.getString(R.string.punch_failed));
        }
        // Reset on every path, success or failure.
        this.activity.isPunching = false;
    }
}
