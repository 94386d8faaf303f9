/*
 * Pushes locally stored public notices to the server as a batch subscription and then pulls the
 * user's reminders back into the local database. batchSubscribeAndSync is the entry point: it
 * needs a signed-in UID, and whether or not the batch call succeeds it continues into doSync.
 * doSync clears public-notice alarms, stores the fetched TaskGroup, then announces the change by
 * broadcast and by EventBus events posted on the main thread, where PublicNoticeMainActivity
 * forwards SyncCompleteEvent to its mine page.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.api;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.model.event.SyncCompleteEvent;
import cn.ralvitor.ecalendar.common.PublicNoticeHelper;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskGroup;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeSyncManager {

    private PublicNoticeApi repository;
    /**
     * Lazily created singleton; repository is filled from the first Activity passed in and kept
     * afterwards.
     */
    private static NoticeSyncManager instance;

    public static NoticeSyncManager getInstance() {
        if (instance == null) {
            instance = new NoticeSyncManager();
        }
        return instance;
    }

    public void batchSubscribeAndSync(final Activity activity) {
        // Without a UID nothing is subscribed or synced, and doSync is not reached either.
        if (TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())){
            return;
        }
        if (repository == null){
            repository = PublicNoticeApi.getInstance(activity);
        }
        // 先获取本地未同步的数据，并批量点亮
        Cursor cursor = CalendarDataManager.open(activity).getAllMyLocalNotice();
        JSONArray publicNoticeIds = new JSONArray();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // Column 1 of each local notice row is taken as the id sent in the ids array.
                publicNoticeIds.put(cursor.getLong(1));
            } while (cursor.moveToNext());
            JSONObject params = new JSONObject();
            try {
                params.put("ids", publicNoticeIds);
                // The callback ignores isSuccess, so a failed batch subscription still proceeds to
                // the sync.
                repository.batchSubscribe(params, new PublicNoticeApi.PostResultCallback() {
                    @Override
                    public void onGetPostResult(boolean isSuccess) {
                        doSync(activity);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If building params throws, the cursor is still closed here but doSync never runs.
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            doSync(activity);
        }

    }

    public void doSync(final Activity activity) {
        if (repository == null){
            repository = PublicNoticeApi.getInstance(activity);
        }
        repository.getMyReminds(new PublicNoticeApi.MyRemindsCallback() {
            @Override
            public void getMyReminds(boolean isSuccess, TaskGroup data) {
                if (isSuccess) {
                    // Only a success with at least one doing or done reminder touches local state;
                    // a success with none leaves alarms and rows as they are and posts no event.
                    if (data != null && data.doing_reminders.size() + data.done_reminders.size() > 0) {
                        // 清除所有公众提醒的闹钟
                        PublicNoticeHelper.clearAllPublicNoticeAlarmManager(activity);
                        CalendarDataManager.open(activity).insertAllMyPublicNotice(data);
                        Intent intent = new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_DB_CHANGE");
                        activity.sendBroadcast(intent);
                        // Events go out on the main thread so subscribers such as the activity's
                        // onEvent handlers can update views directly.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                EventBus.getDefault().post(new SyncCompleteEvent(1));
                                DataChangedEvent dataChangedEvent = new DataChangedEvent(0);
                                EventBus.getDefault().post(dataChangedEvent);
                            }
                        });
                    }
                } else {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // Failure reports status 0, against 1 for a successful sync that
                            // brought data.
                            EventBus.getDefault().post(new SyncCompleteEvent(0));
                        }
                    });
                }
            }
        });
    }
}
