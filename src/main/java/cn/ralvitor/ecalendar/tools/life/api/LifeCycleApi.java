/*
 * Issues the life-cycle detail and background gallery requests and reads back the cached gallery.
 * Each request builds a parameter map from the manifest's PUBLISHER meta-data, adds the common
 * parameters and signs the map. It then hands the map to DetailCallback or BgGalleryCallback.
 * Detail results reach the listener set by setListener, while gallery results go into the cache
 * that loadCachedBgs parses.
 */
package cn.ralvitor.ecalendar.tools.life.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LifeCycleApi extends BaseDataTask {
    /**
     * Receives every detail result through DetailCallback; requestDetail sends nothing while it is
     * null, so setListener must be called first.
     */
    BaseDataTask.CommentCallback listener;

    /**
     * Parses the cached gallery response into beans. The list comes back empty when there is no
     * cache row, the stored text is empty or its status is not 1000.
     */
    public ArrayList<LifeTimeMainBgBean> loadCachedBgs(Context ctx) {
        ArrayList<LifeTimeMainBgBean> beans = new ArrayList<>();
        Cursor c = RemindCacheManager.open(ctx).getCache("MainBgTimeGallery");
        String preCache = "";
        if (c != null) {
            if (c.moveToFirst()) {
                preCache = c.getString(2);
            }
            c.close();
        }
        if (!TextUtils.isEmpty(preCache)) {
            try {
                JSONObject json = new JSONObject(preCache);
                if (json.optInt("status") == 1000) {
                    JSONObject dataObj = json.optJSONObject("data");
                    JSONObject postObj = dataObj.optJSONObject("post");
                    if (postObj != null) {
                        JSONArray postData = postObj.optJSONArray("data");
                        for (int i = 0; postData != null && i < postData.length(); i++) {
                            JSONObject jsonItem = postData.getJSONObject(i);
                            LifeTimeMainBgBean bean = new LifeTimeMainBgBean();
                            bean.parseJson(jsonItem);
                            beans.add(bean);
                        }
                    }
                }
            } catch (Exception exc) {
                // Any parse failure, including a missing data object, stops the loop and returns
                // the beans added before it, so the list can be partial.
                exc.printStackTrace();
            }
        }
        return beans;
    }

    public void setListener(BaseDataTask.CommentCallback callback) {
        listener = callback;
    }

    /**
     * Returns at once without a listener. Example: page 2 with timestamp 0 sends publisher,
     * circle_id and page "2" but no timestamp, plus the common parameters and app_sign.
     */
    public void requestDetail(Context ctx, String circleId, int page, long timestamp, boolean showProgress) {
        if (listener == null)
            return;
        HashMap<String, String> paramMap = new HashMap<>();
        ApplicationInfo appInfo = null;
        try {
            appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stays empty when the package info or its meta-data is missing, so the publisher
        // parameter is always sent.
        String publisher = "";
        if (appInfo != null && appInfo.metaData != null) {
            Object publisherValue = appInfo.metaData.get("PUBLISHER");
            if (publisherValue != null) {
                publisher = publisherValue.toString();
            }
        }
        paramMap.put("publisher", publisher);
        paramMap.put("circle_id", circleId);
        paramMap.put("page", page + "");
        if (timestamp > 0)
            paramMap.put("timestamp", timestamp + "");
        NetworkUtils.addParameter4Request(ctx, paramMap);
        // The signature is computed over the finished map, so every other parameter must be added
        // before this line or it is not covered.
        paramMap.put("app_sign", CommonUtils.getTheAppSign(paramMap));
        // The page becomes DetailCallback's status and showProgress becomes its first-page flag.
        HttpRequestHelper.doNetWorkGetByString(TAG, ctx, ApiUrls.LIFE_CYCLE_DETAIL, paramMap, new DetailCallback(this, page, showProgress));
    }

    /**
     * Needs no listener; the response only updates the cache and posts an event from
     * BgGalleryCallback.
     */
    public void requestBgGallery(Context ctx) {
        HashMap<String, String> paramMap = new HashMap<>();
        ApplicationInfo appInfo = null;
        try {
            appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String publisher = "";
        if (appInfo != null && appInfo.metaData != null) {
            Object publisherValue = appInfo.metaData.get("PUBLISHER");
            if (publisherValue != null) {
                publisher = publisherValue.toString();
            }
        }
        paramMap.put("publisher", publisher);
        NetworkUtils.addParameter4Request(ctx, paramMap);
        paramMap.put("app_sign", CommonUtils.getTheAppSign(paramMap));
        HttpRequestHelper.doNetWorkGetByString(TAG, ctx, ApiUrls.MAIN_BG_TIME_GALLERY, paramMap, new BgGalleryCallback(this, ctx));
    }
}
