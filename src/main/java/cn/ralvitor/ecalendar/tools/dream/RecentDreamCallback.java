/*
 * Handles the recent-dreams reply. On status 1000 it replaces the owner's list contents in place,
 * caches the list as JSON with the current time and reports success; other statuses and network
 * errors report failure.
 */
package cn.ralvitor.ecalendar.tools.dream;

import cn.ralvitor.ecalendar.bean.net.RecentDreamListBean;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;

import com.google.gson.Gson;

/**
 * 最近的梦列表请求回调
 */
class RecentDreamCallback extends HttpRequestHelper.GsonResponseListener<RecentDreamListBean> {
    final RemindCacheManager cache;
    final RecentDreamRequest owner;
    RecentDreamCallback(RecentDreamRequest owner, RemindCacheManager cache) {
        this.owner = owner;
        this.cache = cache;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        owner.callback.onFail(null);
    }

    @Override
    public void onResponse(RecentDreamListBean response) {
        super.onResponse(response);
        if (response.status == 1000) {
            // The list is cleared and refilled rather than swapped, so anyone holding recentList
            // or its data list sees the new entries.
            owner.recentList.data.clear();
            owner.recentList.data.addAll(response.data);
            // The status is copied as well, so the JSON cached next under the key that
            // RecentDreamRequest reads holds both the status and the data.
            owner.recentList.status = response.status;
            // 缓存结果
            cache.insertToCache("recent_dream_cache_key", new Gson()
                    .toJson(owner.recentList), System.currentTimeMillis());

            // 通知回调渲染布局
            owner.callback.onSuccess(null);
            return;
        } else {
            owner.callback.onFail(null);
            return;
        }
    }

    @Override
    public void onAsyncResponse(RecentDreamListBean response) {
    }
}
