/*
 * Fetches life-time gallery data from the server: main-page background images, which are cached
 * locally and read back later, and paged circle detail lists, whose outcome goes to a
 * CommentCallback. Each request builds a parameter map from the app's publisher channel, the
 * common request parameters and finally a signature over them, then sends it through
 * HttpRequestHelper. getMainBgTimeGallery stores a successful response and posts a sticky
 * GalleryUpdatedEvent so that readers can call getMainBgTimeGalleryCache. getTimeGalleryList works
 * only after setMultiListener has supplied a callback.
 */
package cn.ralvitor.ecalendar.tools.life.gallery;

import com.android.volley.VolleyError;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.bean.net.LifeCycleDetailBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.model.event.GalleryUpdatedEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LifeTimeGalleryHelper extends BaseDataTask {
    /**
     * Receives every result of getTimeGalleryList. It is read when the response arrives, so
     * replacing it during a request redirects that request's outcome.
     */
    private CommentCallback listener;

    /**
     * 获取主页图
     */
    public void getMainBgTimeGallery(final Context context) {
        HashMap<String, String> params = new HashMap<>();
        // 自己的应用渠道
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Object publisher;
        // The channel comes from the PUBLISHER manifest meta-data. If the package info or the key
        // is missing, an empty publisher is sent, so the parameter is always present.
        if (appInfo != null && appInfo.metaData != null && (publisher = appInfo.metaData.get("PUBLISHER")) != null) {
            params.put("publisher", publisher.toString());
        } else {
            params.put("publisher", "");
        }
        NetworkUtils.addParameter4Request(context, params);
        // The signature is computed from the map as it stands, so it must be added after every
        // other parameter; a parameter added later would not be covered by it.
        params.put("app_sign", CommonUtils.getTheAppSign(params));
        HttpRequestHelper.doNetWorkGetByString(TAG, context, ApiUrls.DAY_PICS, params,
                new HttpRequestHelper.StringResponseListener() {

                    // Network errors are ignored; the previous cache entry, if any, stays in
                    // place.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                    @Override
                    public void onResponse(String response) {}

                    @Override
                    public void onAsyncResponse(String response) {
                        // The body is handled in the asynchronous callback. Only status 1000
                        // overwrites the cache entry, stamped with the current time, and only then
                        // is the event posted.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.optInt("status");
                                if (status == 1000) {
                                    RemindCacheManager.open(context).insertToCache("MainBgTimeGallery", response,
                                            System.currentTimeMillis());
                                    de.greenrobot.event.EventBus.getDefault().postSticky(new GalleryUpdatedEvent());
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 获取主页图
     */
    public ArrayList<LifeTimeMainBgBean> getMainBgTimeGalleryCache(Context context) {
        ArrayList<LifeTimeMainBgBean> list = new ArrayList<>();
        // Reads the raw JSON saved by getMainBgTimeGallery; column 2 of the first row holds the
        // response text.
        Cursor cursor = RemindCacheManager.open(context).getCache("MainBgTimeGallery");
        String groupJson = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                groupJson = cursor.getString(2);
            }
            cursor.close();
        }
        if (!TextUtils.isEmpty(groupJson)) {
            try {

                JSONObject jsonObject = new JSONObject(groupJson);
                int status = jsonObject.optInt("status");
                // The expected shape is status 1000 with data.post.data as an array of image
                // objects; any other status, or a missing post, gives an empty list.
                if (status == 1000) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONObject post = data.optJSONObject("post");
                    if (post != null) {
                        JSONArray dataArray = post.optJSONArray("data");
                        for (int i = 0; dataArray != null && i < dataArray.length(); i++) {
                            LifeTimeMainBgBean bgBean = new LifeTimeMainBgBean();
                            bgBean.parseJson(dataArray.getJSONObject(i));
                            list.add(bgBean);
                        }
                    }
                }
            } catch (Exception e2) {
                // A parse error, including a missing data object, ends parsing; beans parsed
                // before it stay in the returned list.
                e2.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 获取圈子详情列表
     */
    public void getTimeGalleryList(Context context, String circleId, int page, long time, final boolean isPull) {
        // Without a callback nothing is requested, since every outcome would have nowhere to go.
        if (listener == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // 自己的应用渠道
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Object publisher;
        if (appInfo != null && appInfo.metaData != null && (publisher = appInfo.metaData.get("PUBLISHER")) != null) {
            map.put("publisher", publisher.toString());
        } else {
            map.put("publisher", "");
        }
        map.put("circle_id", circleId);
        map.put("page", page + "");
        // The timestamp is sent only when time is positive; zero or a negative value leaves it out
        // of the request.
        if (time > 0) {
            map.put("timestamp", time + "");
        }
        NetworkUtils.addParameter4Request(context, map);
        map.put("app_sign", CommonUtils.getTheAppSign(map));

        HttpRequestHelper.doNetWorkGetByString(TAG, context, ApiUrls.CYCLE_DETAIL, map,
                new HttpRequestHelper.StringResponseListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fail(error);
                    }

                    // Failures are split by page. Page 1 reports to onPullFail when isPull is true
                    // and to onFirstFail otherwise, and any other page reports to onOtherFail; for
                    // example, page 3 with isPull true still goes to onOtherFail.
                    private void fail(Object result) {
                        if (page == 1) {
                            if (isPull) {
                                listener.onPullFail(result);
                            } else {
                                listener.onFirstFail(result);
                            }
                        } else {
                            listener.onOtherFail(result);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty body calls no callback, so the caller hears nothing for that
                        // request.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.optInt("status");
                                if (status == 1000) {
                                    // 解析
                                    LifeCycleDetailBean bean = new LifeCycleDetailBean(false);
                                    bean.json2Bean(jsonObject);
                                    // A success whose post, banner and top lists are all empty
                                    // counts as an empty result rather than a success, again split
                                    // between page 1 and later pages.
                                    if (bean.postList.size() <= 0 && bean.banners.size() <= 0
                                            && bean.topDatas.size() <= 0) {
                                        if (page == 1) {
                                            listener.onFirstReturnNull(bean);
                                        } else {
                                            listener.onOtherReturnNull(bean);
                                        }
                                    } else {
                                        if (page == 1) {
                                            listener.onFirstSuccess(bean);
                                        } else {
                                            listener.onOtherSuccess(bean);
                                        }
                                    }
                                } else {
                                    // A well-formed reply with a status other than 1000 is passed
                                    // to fail as the raw response string.
                                    fail(response);
                                }
                            } catch (Exception e) {
                                // A malformed response is reported as a failure, like another
                                // status.
                                fail(response);
                            }
                        }
                    }

                    // Nothing is done here; this request is handled in onResponse.
                    @Override
                    public void onAsyncResponse(String response) {

                    }
                });
    }

    public void setMultiListener(CommentCallback listener) {
        this.listener = listener;
    }

}
