/*
 * Handles the background gallery response started by LifeCycleApi.requestBgGallery. A non-empty
 * body whose status field equals 1000 is stored whole in the cache under the key that
 * LifeCycleApi.loadCachedBgs reads, stamped with the current time. A GalleryUpdatedEvent is then
 * posted so subscribers can reload from that cache. The error and async callbacks do nothing, so
 * the previous cache stays in place.
 */
package cn.ralvitor.ecalendar.tools.life.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;

import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.model.event.GalleryUpdatedEvent;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class BgGalleryCallback extends HttpRequestHelper.StringResponseListener {
    final LifeCycleApi api;
    final Context context;

    BgGalleryCallback(LifeCycleApi api, Context ctx) {
        this.api = api;
        context = ctx;
    }

    @Override
    public void onAsyncResponse(String errorMsg) {

    }

    @Override
    public void onResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.optInt("status") == 1000) {
                    RemindCacheManager.open(context).insertToCache("MainBgTimeGallery", response, System.currentTimeMillis());
                    EventBus.getDefault().post(new GalleryUpdatedEvent());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError response) {

    }
}
