/*
 * Handles the download-info reply. Status 1000 copies the url and version id into the request's
 * info and reports success; any other status, or a network error, reports failure through the
 * request's callback.
 */
package cn.ralvitor.ecalendar.tools.dream;

import cn.ralvitor.ecalendar.bean.net.DreamDownLoadInfoBean;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;

/**
 * 检查更新
 */
class DreamDownloadCallback extends HttpRequestHelper.GsonResponseListener<DreamDownLoadInfoBean> {
    final DreamDownloadRequest request;

    DreamDownloadCallback(DreamDownloadRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        request.callback.onFail(null);
    }

    @Override
    public void onResponse(DreamDownLoadInfoBean response) {
        super.onResponse(response);
        if (response.status == 1000) {
            // Only url and version_id are copied into the existing info object, so code holding
            // that object sees the new values when onSuccess fires.
            request.info.data.url = response.data.url;
            request.info.data.version_id = response.data.version_id;
            request.callback.onSuccess(null);
        } else {
            request.callback.onFail(null);
        }
    }

    @Override
    public void onAsyncResponse(DreamDownLoadInfoBean response) {
    }
}
