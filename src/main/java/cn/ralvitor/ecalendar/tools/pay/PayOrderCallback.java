/*
 * Adapts the order-creation response to a DataCallback. A body status of 1000 passes the whole
 * bean to onSuccess. Any other status is passed on as the fail code, and a request error reports
 * 0.
 */
package cn.ralvitor.ecalendar.tools.pay;

import com.android.volley.VolleyError;

import cn.ralvitor.ecalendar.bean.net.PayOrderBean;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;

class PayOrderCallback extends HttpRequestHelper.GsonResponseListener<PayOrderBean> {


    final PayManager manager;
    final BaseDataTask.DataCallback callback;

    PayOrderCallback(PayManager manager, BaseDataTask.DataCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Request errors report code 0, which OrderCallback treats as a plain order failure.
        // onTaskCancel is not called here.
        callback.onFail(0);
    }

    @Override
    public void onAsyncResponse(PayOrderBean whatever) {
        // no op
    }

    @Override
    public void onResponse(PayOrderBean result) {
        // The server status reaches the receiver unchanged; for example, 1012 arrives at
        // OrderCallback.onFail as 1012 and takes its wallet branch.
        int status = result.status;
        if (status == 1000) {
            callback.onSuccess(result);
        } else {
            callback.onFail(status);
        }
    }

}
