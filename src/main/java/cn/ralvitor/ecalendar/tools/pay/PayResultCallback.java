/*
 * Adapts the payment-result query response to a DataCallback. Status 1000 passes the bean to
 * onSuccess. Any other status, like a request error, calls onFail with null, and every path then
 * calls onTaskCancel.
 */
package cn.ralvitor.ecalendar.tools.pay;

import com.android.volley.VolleyError;

import cn.ralvitor.ecalendar.bean.net.PayResultBean;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;

class PayResultCallback extends HttpRequestHelper.GsonResponseListener<PayResultBean> {

    final PayManager manager;
    final BaseDataTask.DataCallback callback;

    PayResultCallback(PayManager manager, BaseDataTask.DataCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Failures pass null, so receivers get no code. onTaskCancel always follows onSuccess or
        // onFail.
        callback.onFail(null);
        callback.onTaskCancel();
    }


    @Override
    public void onAsyncResponse(PayResultBean whatever) {

    }

    @Override
    public void onResponse(PayResultBean payResultBean) {
        if (payResultBean.status == 1000) {
            callback.onSuccess(payResultBean);
        } else {
            callback.onFail(null);
        }
        // This runs after both branches, so a bad status ends the same way as a request error.
        callback.onTaskCancel();
    }
}
