/*
 * Loads the recent dream list into a caller-supplied bean, optionally showing a cached copy first.
 * It can also post a dream id to UPLOAD_DREAM_CONTENT. Callers set the bean with
 * setRecentDreamListBean and a callback with setSingleListener before calling getRecentDreams;
 * otherwise nothing happens. With caching on, the listener can receive onSuccess twice, once from
 * the cache and once from the network. Each successful network response rewrites the cache under a
 * fixed key, and the next cached load reads that entry back.
 */
package cn.ralvitor.ecalendar.tools.dream;

import com.android.volley.VolleyError;

import android.content.Context;
import android.database.Cursor;

import cn.ralvitor.ecalendar.bean.net.RecentDreamListBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;

import com.google.gson.Gson;

import java.util.HashMap;

public class RecentDreamLoader extends BaseDataTask {
    private RecentDreamListBean listBean;
    private DataCallback listener;

    public void getRecentDreams(Context ctx, boolean needCache) {
        if (listener == null || listBean == null) {
            return;
        }
        
        // The cache manager is captured by the network callback, so the fresh response can be
        // stored once the request completes.
        final RemindCacheManager cacheManager = RemindCacheManager.open(ctx);
        HashMap<String, String> map = new HashMap<>();
        NetworkUtils.addParameter4Request(ctx, map);
        if(needCache){
            // show the cached list first, then refresh from the network
            Cursor cursor = cacheManager.getCache("recent_dream_cache_key");
            RecentDreamListBean cacheBean = null;
            if(cursor != null && cursor.moveToFirst()){
                // Column 2 of the cache row holds the JSON text. A parse failure is swallowed and
                // treated the same as having no cache.
                String cacheStr = cursor.getString(2);
                try {
                    cacheBean = new Gson().fromJson(cacheStr, RecentDreamListBean.class);
                } catch (Exception e) {
                }
            }
            if(cursor != null){
                cursor.close();
            }
            // A missing or empty cached list is not reported, so the caller waits for the network
            // result. Otherwise the cached items replace listBean.data in place, so anyone holding
            // that list sees them.
            if(cacheBean != null && cacheBean.data != null && cacheBean.data.size() > 0){
                listBean.data.clear();
                listBean.data.addAll(cacheBean.data);
                listBean.status = cacheBean.status;
                listener.onSuccess(null);
            }
        }

        
        // The request is sent whether or not the cache was used. This means onFail can follow an
        // earlier onSuccess that came from the cache.
        HttpRequestHelper.doNetWorkGetByGson(TAG, ctx, ApiUrls.GET_RECENT_DREAMS, map,
                RecentDreamListBean.class, new HttpRequestHelper.GsonResponseListener<RecentDreamListBean>() {

                    @Override
                    public void onAsyncResponse(RecentDreamListBean response) {

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onFail(null);
                    }

                    @Override
                    public void onResponse(RecentDreamListBean response) {
                        super.onResponse(response);
                        // Only status 1000 is accepted. The whole updated listBean, not the raw
                        // response, is serialised into the cache along with the current time in
                        // milliseconds.
                        if (response.status == 1000) {
                            listBean.data.clear();
                            listBean.data.addAll(response.data);
                            listBean.status = response.status;
                            cacheManager.insertToCache("recent_dream_cache_key", new Gson().toJson(listBean), System.currentTimeMillis());
                            listener.onSuccess(null);
                        } else {
                            listener.onFail(null);
                        }
                    }
                });

    }

    public void setRecentDreamListBean(RecentDreamListBean bean) {
        listBean = bean;
    }

    public void setSingleListener(DataCallback listener) {
        this.listener = listener;
    }

    /**
     * Sends the id as a POST parameter along with the parameters from NetworkUtils. A response
     * with status 1000 is only logged with the id, and no callback is invoked in any case.
     */
    public void uploadDreamContent(Context ctx, final int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        NetworkUtils.addParameter4Request(ctx, map);
        HttpRequestHelper.doNetWorkPostByGson(TAG, ctx, ApiUrls.UPLOAD_DREAM_CONTENT, map, false,
                BaseResponse.class, new HttpRequestHelper.GsonResponseListener<BaseResponse>() {

                    @Override
                    public void onAsyncResponse(BaseResponse response) {

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                    @Override
                    public void onResponse(BaseResponse response) {
                        super.onResponse(response);
                        if (response.status == 1000) {
                        	MLog.e("上传梦境成功" + id);
                        }
                    }
                });
    }
}
