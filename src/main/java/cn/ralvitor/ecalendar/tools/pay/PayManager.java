/*
 * Sends the two payment HTTP calls: a POST that creates an order and a GET that queries an order's
 * result, both parsed with Gson. Each request adds common parameters through NetworkUtils. Each
 * wraps the caller's DataCallback in a listener that turns the response status into onSuccess or
 * onFail. A null callback makes either method return without sending anything.
 */
package cn.ralvitor.ecalendar.tools.pay;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.net.PayOrderBean;
import cn.ralvitor.ecalendar.bean.net.PayResultBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.HashMap;

public class PayManager extends BaseDataTask {

    public Context context;

    public PayManager(Context context) {
        this.context = context;
    }

    public void createOrder(long itemId, String payMethod, DataCallback callback) {
        if (callback == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Concatenating with an empty string gives the id's decimal text, e.g. 42 becomes "42".
        params.put("item_id", itemId + "");
        if (TextUtils.equals(payMethod, "wx") || TextUtils.equals(payMethod, "alipay")) {
            // wx and alipay orders are sent without pay_method
        } else {
            params.put("pay_method", payMethod);
        }
        NetworkUtils.addParameter4Request(context, params);
        HttpRequestHelper.doNetWorkPostByGson(TAG, context, ApiUrls.PAY_ORDER_URL,
                params, PayOrderBean.class, new PayOrderCallback(this, callback));
    }


    public void queryPayResult(long orderId, String payMethod, DataCallback callback) {
        if (callback == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        NetworkUtils.addParameter4Request(context, params);
        // Here pay_method is put after the common parameters, so it wins if they hold the same
        // key. In createOrder it is put before them.
        params.put("pay_method", payMethod);
        // PAY_RESULT_URL is a format string, and the order id is inserted into its placeholder as
        // text.
        HttpRequestHelper.doNetWorkGetByGson(TAG, context, String.format(ApiUrls.PAY_RESULT_URL, orderId + ""),
                params, PayResultBean.class, new PayResultCallback(this, callback));
    }
}
