/*
 * Runnable that restores the main data page from the local cache. It reads the JSON stored under
 * "MainDataPagerView", parses it with false as the second argument, and two seconds later sends
 * message 4 to the owner's handler.
 */
package cn.ralvitor.ecalendar;

import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.manager.RemindCacheManager;

class CacheLoadTask implements Runnable {
    final MainDataView owner;

    CacheLoadTask(MainDataView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            String jsonData = "";
            Cursor cacheCursor = RemindCacheManager.open(owner.activity)
                    .getCache("MainDataPagerView");
            if (cacheCursor != null) {
                if (cacheCursor.moveToFirst()) {
                    // Only the first row is read; column 2 holds the cached JSON text.
                    jsonData = cacheCursor.getString(2);
                }
                cacheCursor.close();
            }
            // A missing or empty cache entry leaves the view as it is and sends no message.
            if (!TextUtils.isEmpty(jsonData)) {
                owner.parseAlmanacJson(jsonData, false);
                owner.handler.sendEmptyMessageDelayed(4, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
