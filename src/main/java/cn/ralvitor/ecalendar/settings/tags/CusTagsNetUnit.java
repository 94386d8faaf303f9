/*
 * Fetches and uploads the user's custom tag list over HTTP, reporting each request through its own
 * callback. requestTags sends a signed GET and postTags sends the tag ids as a JSON body. Each
 * calls onStart first, then onSuccess on status 1000, otherwise onFail. If the matching listener
 * is unset, the call returns without sending anything.
 */
package cn.ralvitor.ecalendar.settings.tags;

import com.android.volley.VolleyError;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.gson.TagResponseBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class CusTagsNetUnit extends BaseDataTask {

    public DataCallback getListener;
    public DataCallback postListener;

    public CusTagsNetUnit() {
        // TAG also prefixes each request tag, giving CusTagsNetUnit_post and CusTagsNetUnit_get.
        TAG = "CusTagsNetUnit";
    }

    public void postTags(Context context, List<Integer> mIntegers) {
        if (postListener == null) return;
        postListener.onStart(null);
        // Gson turns the id list into a JSON array, so ids 3 and 7 are sent as [3,7].
        HttpRequestHelper.doRestFulBodyNetWorkByGson(TAG + "_post", context, 1, ApiUrls.SETTINGS_CUSTAGS,
                null, new Gson().toJson(mIntegers), false, BaseResponse.class, new HttpRequestHelper.GsonResponseListener<BaseResponse>() {
                    @Override
                    public void onAsyncResponse(BaseResponse response) {

                    }

                    @Override
                    public void onResponse(BaseResponse response) {
                        super.onResponse(response);
                        // Only status 1000 counts as success; any other status passes the whole
                        // response to onFail so the caller can inspect it.
                        if (response.status == 1000) {
                            postListener.onSuccess(response);
                        } else postListener.onFail(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // onFail receives either a response bean or a VolleyError, so a listener
                        // must check the type before using it.
                        postListener.onFail(error);
                    }
                });
    }

    public void requestTags(Context context) {
        if (getListener == null) return;
        getListener.onStart(null);
        HashMap<String, String> params = new HashMap<>();
        NetworkUtils.addParameter4Request(context, params);
        // The signature is computed from the map as filled so far, so it must come after the
        // common parameters are added.
        params.put("app_sign", CommonUtils.getTheAppSign(params));
        HttpRequestHelper.doNetWorkGetByGson(TAG + "_get", context, ApiUrls.SETTINGS_CUSTAGS, params, TagResponseBean.class, new HttpRequestHelper.GsonResponseListener<TagResponseBean>() {
            @Override
            public void onAsyncResponse(TagResponseBean response) {

            }

            @Override
            public void onResponse(TagResponseBean response) {
                super.onResponse(response);
                if (response.status == 1000) {
                    getListener.onSuccess(response);
                } else getListener.onFail(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                getListener.onFail(error);
            }
        });
    }

    public void setGetListener(DataCallback getListener) {
        this.getListener = getListener;
    }

    public void setPostListener(DataCallback postListener) {
        this.postListener = postListener;
    }
}
