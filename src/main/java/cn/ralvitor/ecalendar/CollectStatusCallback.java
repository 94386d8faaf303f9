/*
 * Applies a collect-status query result to the web view activity by setting its collect flags and
 * redrawing the collect button; failures, starts and cancels change nothing.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.net.NovelCollectStatusBean;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;

/**
 * 查询收藏状态回调处理——根据返回结果更新收藏状态和收藏按钮
 */
class CollectStatusCallback implements BaseDataTask.HintCallback {

    final WebViewActivity host;

    CollectStatusCallback(WebViewActivity host) {
        this.host = host;
    }

    @Override
    public void onFail(Object data) {

    }

    @Override
    public void onStart(Object data) {

    }

    @Override
    public void onTaskCancel() {

    }

    @Override
    public void onSuccess(Object data) {
        NovelCollectStatusBean.Data collectStatus = ((NovelCollectStatusBean) data).data;
        // A response with no data block leaves the current state and button as they were.
        if (collectStatus != null) {
            // Only has_collect equal to 1 counts as collected, so 1 gives true while 0 or any
            // other value gives false; the pending sync flag gets the same value.
            host.isCollectable = collectStatus.has_collect == 1;
            host.pendingCollectSync = host.isCollectable;
            host.updateCollectButton();
        }
    }
}
