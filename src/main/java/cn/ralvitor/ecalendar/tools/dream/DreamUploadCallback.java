package cn.ralvitor.ecalendar.tools.dream;

import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.d.ActivityTracker;
import cn.ralvitor.ecalendar.common.d.ApiResponse;

/**
 * 上传最近查看的梦的请求回调
 */
class DreamUploadCallback extends ActivityTracker.ResponseListener<ApiResponse> {
    final RecentDreamRequest owner;
    final int dreamId;
    DreamUploadCallback(RecentDreamRequest owner, int dreamId) {
        this.owner = owner;
        this.dreamId = dreamId;
    }

    /**
     * The upload is fire-and-forget: errors are ignored, success only logs the id, and the
     * request's callback is never called.
     */
    @Override
    public void onError(c.c.a.y error) {
    }

    @Override
    public void onSuccess(ApiResponse obj) {
        super.onSuccess(obj);
        if (obj.status == 1000) {
            // 请求成功
            MLog.e("上传梦境成功" + dreamId);
        }
    }

    @Override
    public void onStart(ApiResponse obj) {
    }
}
