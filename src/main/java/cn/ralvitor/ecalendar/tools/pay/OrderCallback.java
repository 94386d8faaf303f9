/*
 * Receives the result of creating a payment order and steers the payment activity from it. It
 * writes the activity's shared fields orderBean, paymentDone and processing, and posts messages to
 * its handler. For payMethod "ssyw", an order status of 4 marks the payment done and posts message
 * 1; any other status drops the order and posts message 2 with a failure text. Every other
 * payMethod opens a web page: the ext_url from the payment_info JSON if one is found, otherwise
 * the activity's own pay URL.
 */
package cn.ralvitor.ecalendar.tools.pay;

import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.net.PayOrderBean;
import cn.ralvitor.ecalendar.common.net.BaseRequest;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.wallet.WalletActivity;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCallback implements BaseRequest.DataCallback {
    final SsyPayActivity2 activity;

    OrderCallback(SsyPayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(Object data) {
        activity.orderBean = (PayOrderBean) data;
        // 钱包支付
        if ("ssyw".equals(activity.payMethod)) {
            if (activity.orderBean.data.order.status == 4) {
                activity.paymentDone = true;
                activity.handler.sendEmptyMessage(1);
            } else {
                // The order is cleared and processing is reset before the failure is reported, so
                // no stale order stays on the activity.
                activity.orderBean = null;
                activity.processing = false;
                activity.handler.obtainMessage(2, "下单失败").sendToTarget();
            }
        }
        // webview支付
        else {
            String webUrl = "";
            // The contains check skips JSON parsing when the text cannot hold the key. A parse
            // error is printed and leaves webUrl empty, so openPayUrl is used instead.
            if (!TextUtils.isEmpty(activity.orderBean.data.payment_info) &&
                    activity.orderBean.data.payment_info.contains("ext_url")) {
                try {
                    webUrl = new JSONObject(activity.orderBean.data.payment_info).optString("ext_url", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(webUrl)) {
                activity.openWebPay(webUrl);
            } else {
                activity.openPayUrl();
            }
        }
    }

    @Override
    public void onFail(Object errCode) {
        int code = 0;
        try {
            // A null or non-Integer errCode makes the unboxing cast throw. It is caught and code
            // stays 0, which falls into the else branch.
            code = (int) errCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only fail code 1012 on an "ssyw" order shows the toast, opens WalletActivity and closes
        // this screen. That branch does not reset processing.
        if (code == 1012 && "ssyw".equals(activity.payMethod)) {
            CommonUtils.Toast(activity.activity, "钱包余额不足，请先充值");
            activity.startActivity(new Intent(activity.activity, WalletActivity.class));
            activity.close();
        } else {
            activity.processing = false;
            activity.handler.obtainMessage(2, "下单失败").sendToTarget();
        }
    }

    @Override
    public void onCache(Object data) {

    }
}
