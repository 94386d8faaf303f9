/*
 * Loads and reports recent dreams. Callers set a callback and a list bean first; loadRecentDreams
 * can then show cached entries at once before it sends a network GET, whose reply, through
 * RecentDreamCallback, refreshes the same list and the cache. uploadDream posts a single dream id
 * separately.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.content.Context;
import android.database.Cursor;

import cn.ralvitor.ecalendar.bean.net.RecentDreamListBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 最近的梦服务
 */
public class RecentDreamRequest extends BaseDataTask {
    /**
     * Filled in place both by the cache path and by RecentDreamCallback, so it must be set, and
     * its data list must be non-null, before loading.
     */
    RecentDreamListBean recentList;// 最近搜索的梦列表
    DataCallback callback;


    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }
    public void setRecentList(RecentDreamListBean recentList) {
        this.recentList = recentList;
    }
    /**
     * 加载最近的梦列表
     * @param context
     * @param fromCache 该参数控制是否要从缓存读取
     */
    public void loadRecentDreams(Context context, boolean fromCache) {
        // If either is missing, no cache is read and no request is sent.
        if (callback == null || recentList == null) {
            return;
        }
        RemindCacheManager cacheDb = RemindCacheManager.open(context);
        HashMap<String, String> ht = new HashMap<>();
        NetworkUtils.addParameter4Request(context, ht);

        // With fromCache true, the callback can fire twice: once here from the cache and again
        // when the network reply arrives.
        if (fromCache == true) {
            // 从缓存中读取
            Cursor cursor = cacheDb.getCache("recent_dream_cache_key");
            RecentDreamListBean listBean = null;
            if (cursor != null && cursor.moveToFirst()) {
                // Column 2 holds the cached JSON. A parse failure is swallowed and only skips the
                // cache path.
                String retJson = cursor.getString(2);
                try {
                    Gson gson = new Gson();
                    listBean = gson.fromJson(retJson, RecentDreamListBean.class);
                } catch (Exception e) {
                }
            }
            if (cursor != null) cursor.close();

            // An empty or unreadable cache leaves the list untouched and skips onSuccess. The
            // network request below is sent in every case.
            if (listBean != null && listBean.data != null && listBean.data.size() > 0) {
                // 缓存中存在数据，更新列表和界面
                recentList.data.clear();
                recentList.data.addAll(listBean.data);
                recentList.status = listBean.status;
                callback.onSuccess(null);
            }
        }
        // 提交请求
        HttpRequestHelper.doNetWorkGetByGson(TAG, context, ApiUrls.recentDreamsUrl, ht, RecentDreamListBean.class,
                new RecentDreamCallback(this, cacheDb));

    }

    /**
     * Posts the dream id as the "id" field along with the common parameters. This path has no
     * callback guard, and the reply only reaches DreamUploadCallback.
     */
    public void uploadDream(Context context, int dreamId) {
        HashMap<String, String> ht = new HashMap<>();
        ht.put("id", "" + dreamId);
        NetworkUtils.addParameter4Request(context, ht);
        HttpRequestHelper.doNetWorkPostByGson(TAG, context, ApiUrls.uploadDreamUrl, ht, false, BaseResponse.class,
                new DreamUploadCallback(this, dreamId));
    }

}
