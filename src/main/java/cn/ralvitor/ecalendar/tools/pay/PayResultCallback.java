package cn.ralvitor.ecalendar.tools.pay;

import c.c.a.y;

import cn.ralvitor.ecalendar.bean.net.PayResultBean;
import cn.ralvitor.ecalendar.common.net.ActivityTracker;
import cn.ralvitor.ecalendar.common.net.BaseRequest;

/**
 * Maps the pay status reply onto DataCallback. Status 1000 is success.
 */
class PayResultCallback extends ActivityTracker.ResponseListener<PayResultBean> {

    final PayManager manager;
    final BaseRequest.DataCallback callback;

    PayResultCallback(PayManager manager, BaseRequest.DataCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(y volleyError) {
        // Failures pass null, so receivers get no code. onFinish always follows onSuccess or
        // onFail.
        callback.onFail(null);
        callback.onFinish();
    }


    @Override
    public void onCacheResponse(PayResultBean whatever) {

    }

    @Override
    public void onResponse(PayResultBean payResultBean) {
        if (payResultBean.status == 1000) {
            callback.onSuccess(payResultBean);
        } else {
            callback.onFail(null);
        }
        callback.onFinish();
    }
}
