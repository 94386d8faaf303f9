/*
 * Takes the notice groups requested by PublicNoticeLoader.fetchNotices on a manager pool thread
 * and replaces the local copy. Upcoming reminders are cancelled, the whole batch is inserted, a
 * DB-change broadcast goes out and success is announced on the UI thread.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.app.Activity;
import android.content.Intent;

import cn.ralvitor.ecalendar.common.EventCalendarHelper;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskGroup;

class LoadCallback implements PublicNoticeManager.NoticeGroupsCallback {
    final PublicNoticeLoader loader;
    final Activity activity;

    LoadCallback(PublicNoticeLoader loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, TaskGroup batch) {
        if (success) {
            // A batch counts only if its doing and done lists hold at least one entry together; 0
            // and 2 gives 2 and is stored. A null or empty batch on success does nothing and posts
            // no load event.
            if (batch != null && batch.doing_reminders.size() + batch.done_reminders.size() > 0) {
                EventCalendarHelper.cancelUpcomingReminders(this.activity);
                CalendarDataManager.open(this.activity).insertAllMyPublicNotice(batch);
                Intent intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
                this.activity.sendBroadcast(intent);
                this.activity.runOnUiThread(new LoadSuccessRunnable(this));
            }
        } else {
            this.activity.runOnUiThread(new LoadFailRunnable(this));
        }

    }
}
