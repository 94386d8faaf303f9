/*
 * Loads one page of notice categories and reports it through a PagedNoticeListCallback. The run
 * method sends the page number plus the owner's common parameters as a GET, parses the catgs array
 * into NoticeAd beans, and calls back once with success. Any other outcome falls to the finally
 * block, which reports failure: an empty body, a status other than 1000, a missing data object or
 * a parse exception.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.NoticeAd;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

/** 分类分页加载任务 */
class CategoryTask implements Runnable {
    private final int page;
    private final PublicNoticeManager owner;
    private final PublicNoticeManager.PagedNoticeListCallback callback;

    CategoryTask(PublicNoticeManager manager, int page, PublicNoticeManager.PagedNoticeListCallback callback) {
        this.owner = manager;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Set before the success callback is made, so the finally block sends the failure callback
        // only when no success was delivered.
        boolean loaded = false;
        int hasMore = 0;
        ArrayList<NoticeAd> items = new ArrayList<>();
        Hashtable<String, String> ht = new Hashtable<>();
        ht.put("page", page + "");
        owner.addCommonParams(ht);
        String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.NOTICE_CATEGORIES_URL, ht);
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject object = new JSONObject(result);
                int status = object.optInt("status");
                if (status == 1000) {
                    JSONObject obj = object.optJSONObject("data");
                    if (obj != null) {
                        // has_more defaults to 0 when the field is absent and is passed to the
                        // callback unchanged.
                        hasMore = obj.optInt("has_more", 0);
                        JSONArray array = obj.optJSONArray("catgs");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                NoticeAd bean = new NoticeAd();
                                bean.json2bean(array.optJSONObject(i));
                                items.add(bean);
                            }
                        }
                        loaded = true;
                        if (callback != null) {
                            // An empty or missing catgs array still counts as a successful load
                            // and yields an empty list.
                            callback.onPagedNoticesLoaded(true, items, hasMore, page);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (!loaded && callback != null) {
                callback.onPagedNoticesLoaded(false, null, 0, 0);
            }
        }
    }
}
