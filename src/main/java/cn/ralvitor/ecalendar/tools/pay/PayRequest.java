/*
 * Wraps the two payment calls the pay screen makes: order posts an item id to create an order, and
 * queryPayResult fetches the payment status of an existing order by its id. Both add the shared
 * request parameters through NetworkUtils, send the request through HttpRequestHelper with Gson
 * parsing into a bean, and report back on a BaseDataTask.HintCallback. Only a response whose
 * status is 1000 reaches onSuccess; every other outcome goes to onFail. queryPayResult follows
 * either outcome with onTaskCancel, so the caller gets a completion signal. Both methods return
 * without sending anything when the callback is null.
 */
package cn.ralvitor.ecalendar.tools.pay;

import com.android.volley.VolleyError;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.net.PayOrderBean;
import cn.ralvitor.ecalendar.bean.net.PayResultBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.HashMap;

public class PayRequest extends BaseDataTask {
    public final static String pay_success_url = "http://pay.payment-host.example/result/success";
    public final static String pay_cancel_url = "http://pay.payment-host.example/result/fail";
    /**
     * Passed to each request, both for the common parameters and for the HTTP helper.
     */
    public Context context;

    public PayRequest(Context context) {
        this.context = context;
    }

    public void order(long itemID, String payMethod, final HintCallback callback) {
        if (callback == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id", itemID + "");
        // "wx" and "alipay" are sent without a pay_method field; any other method, such as "ssyw",
        // is sent explicitly.
        if (!TextUtils.equals(payMethod, "wx") && !TextUtils.equals(payMethod, "alipay")) {
            params.put("pay_method", payMethod);
        }
        NetworkUtils.addParameter4Request(context, params);

        HttpRequestHelper.doNetWorkPostByGson(TAG, context, ApiUrls.GET_VIP_ORDER, params, PayOrderBean.class, new HttpRequestHelper.GsonResponseListener<PayOrderBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or parse errors report status 0, which the pay screen handles as a
                // generic order failure.
                callback.onFail(0);
            }

            @Override
            public void onResponse(PayOrderBean data) {
                if (data.status == 1000) {
                    callback.onSuccess(data);
                } else {
                    // The server status code is passed as the fail object so callers can branch on
                    // specific codes, as the pay screen does for wallet orders.
                    callback.onFail(data.status);
                }
            }

            @Override
            public void onAsyncResponse(PayOrderBean data) {

            }
        });
    }

    public void queryPayResult(long orderID, String payMethod, final HintCallback callback) {
        if (callback == null) return;
        HashMap<String, String> param = new HashMap<>();
        NetworkUtils.addParameter4Request(context, param);
        // Put after the common parameters, so this value replaces any pay_method entry the helper
        // added.
        param.put("pay_method", payMethod);
        // The order id is formatted into the query URL template rather than sent as a parameter.
        HttpRequestHelper.doNetWorkGetByGson(TAG, context, String.format(ApiUrls.GET_VIP_QUERY_PAY_RESULT, orderID + ""), param, PayResultBean.class, new HttpRequestHelper.GsonResponseListener<PayResultBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Both failure paths pass null to onFail, so callers cannot tell a network error
                // from a non-1000 status.
                callback.onFail(null);
                callback.onTaskCancel();
            }

            @Override
            public void onResponse(PayResultBean data) {
                if (data.status == 1000) {
                    callback.onSuccess(data);
                } else {
                    callback.onFail(null);
                }

                // Runs after both success and failure to mark the query as finished.
                callback.onTaskCancel();
            }

            @Override
            public void onAsyncResponse(PayResultBean data) {

            }
        });
    }

}
