/*
 * Callback for the dream upload: a status-1000 reply logs the dream id, while errors and other
 * statuses are dropped without notice.
 */
package cn.ralvitor.ecalendar.tools.dream;

import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;

/**
 * 上传最近查看的梦的请求回调
 */
class DreamUploadCallback extends HttpRequestHelper.GsonResponseListener<BaseResponse> {
    final RecentDreamRequest owner;
    final int dreamId;
    DreamUploadCallback(RecentDreamRequest owner, int dreamId) {
        this.owner = owner;
        this.dreamId = dreamId;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }

    @Override
    public void onResponse(BaseResponse response) {
        super.onResponse(response);
        // This is the only branch with an effect, and it logs nothing more than the id.
        if (response.status == 1000) {
            // 请求成功
            MLog.e("上传梦境成功" + dreamId);
        }
    }

    @Override
    public void onAsyncResponse(BaseResponse response) {
    }
}
