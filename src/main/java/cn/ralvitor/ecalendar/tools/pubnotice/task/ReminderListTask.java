/*
 * Loads one page of reminders for a notice and marks those whose ids also appear among the local
 * notices. It first reads the ids of local notices from the calendar database. It then GETs the
 * page with the notice id in the URL and parses the reminders array into ChallengeTask items.
 * These are passed with has_more and the requested page to a NoticeItemsCallback; failures report
 * a null list with page 1.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

/** 提醒列表加载任务 */
class ReminderListTask implements Runnable {
    private final PublicNoticeManager owner;
    private final int page;
    private final long noticeId;
    private final PublicNoticeManager.NoticeItemsCallback callback;

    ReminderListTask(PublicNoticeManager manager, int page, long noticeId,
            PublicNoticeManager.NoticeItemsCallback callback) {
        this.owner = manager;
        this.page = page;
        this.noticeId = noticeId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Column 1 of each row is read as a long and compared with each reminder's id below; the
        // cursor is closed before the network call.
        ArrayList<Long> dbArray = new ArrayList<>();
        Cursor cursor = CalendarDataManager.open(owner.context).getAllMyLocalNotice();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                dbArray.add(cursor.getLong(1));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        boolean loaded = false;
        int hasMore = 0;
        ArrayList<ChallengeTask> items = new ArrayList<>();
        Hashtable<String, String> params = new Hashtable<>();
        params.put("page", page + "");
        owner.addCommonParams(params);
        String result = NetworkUtils.getInstance().doGetAsString(String.format(ApiUrls.REMINDER_LIST_URL, noticeId + ""), params);
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject object = new JSONObject(result);
                int status = object.optInt("status");
                if (status == 1000) {
                    JSONObject obj = object.optJSONObject("data");
                    if (obj != null) {
                        hasMore = obj.optInt("has_more", 0);
                        JSONArray array = obj.optJSONArray("reminders");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                ChallengeTask item = new ChallengeTask();
                                item.json2Bean(array.optJSONObject(i));
                                // A reminder whose id is among the local ids gets state 1, and its
                                // ptcp_count is raised by one, so a server count of 7 becomes 8.
                                if (dbArray.size() > 0 && dbArray.contains(item.id)) {
                                    item.state = 1;
                                    item.ptcp_count += 1;
                                }
                                items.add(item);
                            }
                        }
                        // An empty or missing reminders array still counts as loaded, giving an
                        // empty list.
                        loaded = true;
                        if (callback != null) {
                            callback.onNoticeItemsLoaded(true, items, hasMore, page);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (!loaded && callback != null) {
                // The failure callback passes page 1, unlike the success path, which echoes the
                // requested page.
                callback.onNoticeItemsLoaded(false, null, 0, 1);
            }
        }
    }
}
