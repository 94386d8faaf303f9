/*
 * Loads the daily card sections, first from a local cache and then from the network, and may call
 * the NoticeListCallback up to three times. It first collects the ids of the local notices so each
 * TaskSection is built against them. It then replays the cards cached under the key
 * PublicNoticeDailyCache with flag 0. Next it fetches fresh cards with location, OS version and
 * common parameters, stores the new data in the cache and reports the cards with flag 1. A last
 * call with flag 3 and a null list comes from the finally block.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskSection;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 每日卡片加载任务（先读缓存，再请求网络并更新缓存） */
class DailyCardsTask implements Runnable {
    private final PublicNoticeManager owner;
    private final PublicNoticeManager.NoticeListCallback callback;

    DailyCardsTask(PublicNoticeManager manager, PublicNoticeManager.NoticeListCallback callback) {
        this.owner = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean loaded = false;
        // Column 1 of each local notice row is read as a long id; TaskSection.json2Bean receives
        // this list for both the cached and the fresh cards.
        ArrayList<Long> dbArray = new ArrayList<>();
        Cursor noticeCursor = CalendarDataManager.open(owner.context).getAllMyLocalNotice();
        if (noticeCursor != null && noticeCursor.getCount() > 0) {
            noticeCursor.moveToFirst();
            do {
                dbArray.add(noticeCursor.getLong(1));
            } while (noticeCursor.moveToNext());
        }
        if (noticeCursor != null) {
            noticeCursor.close();
        }
        ArrayList<TaskSection> itemsCache = new ArrayList<>();
        ArrayList<TaskSection> items = new ArrayList<>();
        RemindCacheManager instance = RemindCacheManager.open(owner.context);
        {
            // A corrupt cached string is only printed, and the network fetch still proceeds after
            // the cache cursor is closed.
            Cursor cursor = instance.getCache("PublicNoticeDailyCache");
            if (cursor != null && cursor.moveToFirst()) {
                String cached = cursor.getString(2);
                try {
                    JSONObject obj = new JSONObject(cached);
                    JSONArray array = obj.optJSONArray("cards");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            TaskSection bean = new TaskSection();
                            bean.json2Bean(array.optJSONObject(i), dbArray);
                            itemsCache.add(bean);
                        }
                        // Only a non-empty cached cards array triggers the flag-0 callback, so
                        // cached cards are delivered before the request is made.
                        if (callback != null) {
                            callback.onNoticeListLoaded(true, itemsCache, 0);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        Hashtable<String, String> params = new Hashtable<>();
        params.put("platform", "ANDROID");
        params.put("lon", owner.settings.getLocationJson().optString("lon", ""));
        params.put("lat", owner.settings.getLocationJson().optString("lat", ""));
        params.put("os_version", CommonUtils.getOsVersion() + "");
        owner.addCommonParams(params);
        String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.DAILY_CARDS_URL, params);
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject object = new JSONObject(result);
                int status = object.optInt("status");
                if (status == 1000) {
                    JSONObject log = object.optJSONObject("data");
                    // The data object is cached in its string form before it is parsed, so the
                    // next run's cache read sees this response even when it has no cards.
                    instance.insertToCache("PublicNoticeDailyCache", log + "", System.currentTimeMillis());
                    JSONArray array = log.optJSONArray("cards");
                    if (array != null && array.length() > 0) {
                        for (int j = 0; j < array.length(); j++) {
                            TaskSection bean = new TaskSection();
                            bean.json2Bean(array.optJSONObject(j), dbArray);
                            items.add(bean);
                            // loaded becomes true once at least one fresh card is parsed; a
                            // status-1000 response with an empty cards array leaves it false for
                            // the flag-3 call.
                            loaded = true;
                        }
                        if (callback != null) {
                            callback.onNoticeListLoaded(true, items, 1);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            // 结束时总会回调一次，loaded 表示是否解析到了卡片
            if (callback != null) {
                callback.onNoticeListLoaded(loaded, null, 3);
            }
        }
    }
}
