/*
 * Loads the apps-and-games data on a background thread. It first reads a cached JSON string from
 * RemindCacheManager, sets it as the activity's data and signals the handler. It then fetches
 * fresh data through peacockManager, writes it to the cache with the current time and replaces
 * data. The handler is signalled a second time only when the cache was empty, missing or stale.
 */
package cn.ralvitor.ecalendar.settings;

import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.manager.RemindCacheManager;

import org.json.JSONObject;

class AppsAndGameCacheThread extends Thread {
    final AppsAndGameActivity activity;

    AppsAndGameCacheThread(AppsAndGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json;
        try {
            RemindCacheManager db = RemindCacheManager.open(this.activity.getApplicationContext());
            Cursor cursor = db.getCache("AppsAndGameActivityCache");
            boolean needFresh = false;
            if (cursor == null || !cursor.moveToFirst()) {
                json = "";
                if (cursor != null) {
                    cursor.close();
                }
            } else {
                // Column 2 holds the cached JSON and column 3 the time in milliseconds at which it
                // was written, matching the arguments passed to insertToCache below.
                json = cursor.getString(2);
                // cached data older than an hour needs to be shown again once refreshed
                if (cursor.getLong(3) + 3600000 < System.currentTimeMillis()) {
                    needFresh = true;
                }
                cursor.close();
            }
            try {
                if (TextUtils.isEmpty(json)) {
                    needFresh = true;
                }
                // An empty json makes the JSONObject constructor throw, so nothing is drawn from
                // the cache, and the inner catch still lets the network fetch run.
                this.activity.data = new JSONObject(json);
                this.activity.handler.sendEmptyMessage(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String newJson = this.activity.peacockManager.getGameCenterMainData();
            if (!TextUtils.isEmpty(newJson)) {
                db.insertToCache("AppsAndGameActivityCache", newJson, System.currentTimeMillis());
                this.activity.data = new JSONObject(newJson);
                if (needFresh) {
                    this.activity.handler.sendEmptyMessage(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
