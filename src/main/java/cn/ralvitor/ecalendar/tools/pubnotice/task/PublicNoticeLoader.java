/*
 * A lazily created singleton that refreshes the stored notices from the server. For a logged-in
 * account, pushDeletedIds first uploads the ids of all local notices and then calls fetchNotices
 * through ReloadCallback. fetchNotices passes a LoadCallback to the manager, and that callback
 * stores the result. The manager is taken on first use from whichever activity is passed.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.app.Activity;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.sync.SyncManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicNoticeLoader {
    private static PublicNoticeLoader instance;
    private PublicNoticeManager manager;

    public static PublicNoticeLoader getInstance() {
        if (instance == null) {
            instance = new PublicNoticeLoader();
        }

        return instance;
    }

    public void fetchNotices(Activity activity) {
        if (this.manager == null) {
            this.manager = PublicNoticeManager.getInstance(activity);
        }

        this.manager.loadNoticeGroups(new LoadCallback(this, activity));
    }

    // Uploads the pending notice ids first, then reloads the notices.
    public void pushDeletedIds(Activity activity) {
        // With an empty uid nothing happens, not even a reload.
        if (!TextUtils.isEmpty(SyncManager.getInstance(activity).getUid())) {
            if (this.manager == null) {
                this.manager = PublicNoticeManager.getInstance(activity);
            }

            CalendarDataManager dataManager = CalendarDataManager.open(activity);
            Cursor cursor = dataManager.getAllMyLocalNotice();
            JSONArray ids = new JSONArray();
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    // Column index 1 of each row is read as the id, so rows holding 5 and 9 there
                    // give the body {"ids":[5,9]}.
                    ids.put(cursor.getLong(1));
                } while (cursor.moveToNext());

                JSONObject body = new JSONObject();

                try {
                    body.put("ids", ids);
                    // The reload waits for this callback, which ignores the result, so the fetch
                    // follows the upload whether it succeeded or not. If building the body throws,
                    // the catch skips the reload.
                    this.manager.submitNoticeIds(body, new ReloadCallback(this, activity));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }

                // With no local rows there is nothing to upload, so the fetch starts directly.
                this.fetchNotices(activity);
            }

        }
    }
}
