/*
 * Routes the outcome of a LifeCycleApi detail request to the api's listener. A body with status
 * 1000 is parsed into a LifeCycleDetailBean. It is reported as a null return when its post, banner
 * and top lists are all empty, and as a success otherwise. A different status, a parse exception
 * or a Volley error goes to fail. Status 1 picks the first-page callbacks and any other value
 * picks the other-page ones.
 */
package cn.ralvitor.ecalendar.tools.life.api;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import cn.ralvitor.ecalendar.bean.net.LifeCycleDetailBean;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;

import org.json.JSONObject;

class DetailCallback extends HttpRequestHelper.StringResponseListener {
    final LifeCycleApi api;
    /**
     * Holds the page number that requestDetail passes in; the value 1 selects the first-page
     * callbacks.
     */
    final int status;
    final boolean isFirstPage;

    DetailCallback(LifeCycleApi api, int status, boolean isFirstPage) {
        this.api = api;
        this.status = status;
        this.isFirstPage = isFirstPage;
    }

    @Override
    public void onErrorResponse(VolleyError response) {
        fail(response);
    }

    /**
     * Receives either the VolleyError or the raw response string. Example: page 1 with the flag
     * true goes to onPullFail, page 1 with it false goes to onFirstFail, and page 3 goes to
     * onOtherFail.
     */
    private void fail(Object response) {
        if (status == 1) {
            if (isFirstPage)
                api.listener.onPullFail(response);
            else
                api.listener.onFirstFail(response);
        } else {
            api.listener.onOtherFail(response);
        }
    }

    @Override
    public void onResponse(String response) {
        // An empty body produces no listener call at all.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject data = new JSONObject(response);
                if (data.optInt("status") == 1000) {
                    LifeCycleDetailBean bean = new LifeCycleDetailBean(false);
                    bean.json2Bean(data);
                    if (bean.postList.size() <= 0 && bean.banners.size() <= 0 && bean.topDatas.size() <= 0) {
                        if (status == 1)
                            api.listener.onFirstReturnNull(bean);
                        else
                            api.listener.onOtherReturnNull(bean);
                    } else {
                        if (status == 1)
                            api.listener.onFirstSuccess(bean);
                        else
                            api.listener.onOtherSuccess(bean);
                    }
                } else {
                    fail(response);
                }
            } catch (Exception ignored) {
                fail(response);
            }
        }
    }

    @Override
    public void onAsyncResponse(String response) {

    }
}
