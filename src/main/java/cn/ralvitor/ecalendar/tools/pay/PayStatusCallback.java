/*
 * Turns a payment-result query into a message on the activity's handler. A pay_status of 1 posts
 * message 1, while any other pay_status, or a failed query, posts message 2.
 */
package cn.ralvitor.ecalendar.tools.pay;

import cn.ralvitor.ecalendar.bean.net.PayResultBean;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.net.BaseRequest;

class PayStatusCallback implements BaseRequest.DataCallback {
    final SsyPayActivity2 activity;

    PayStatusCallback(SsyPayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFail(Object errCode) {
        activity.handler.sendEmptyMessage(2);
        // processing is reset here and at the end of onSuccess, so it is cleared on every outcome
        // this callback receives.
        activity.processing = false;
    }

    @Override
    public void onSuccess(Object data) {
        PayResultBean payResultBean = (PayResultBean) data;
        MLog.e("检查支付结果->" + payResultBean.data.pay_status);
        // Only the value 1 counts as paid; for example, a pay_status of 0 posts message 2.
        if (payResultBean.data.pay_status == 1) {
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
        activity.processing = false;
    }

    @Override
    public void onCache(Object data) {

    }
}
