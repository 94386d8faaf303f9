/*
 * Fetches the wallet goods list for Android and, on success, writes the user's credits and wallet
 * balance into AppPreferences before passing the response to the listener. setSingleListener must
 * be called before getGoodList, because with no listener the request is never sent. Errors and any
 * status other than 1000 both end in onFail(null).
 */
package cn.ralvitor.ecalendar.tools.wallet;

import com.android.volley.VolleyError;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.net.WalletGoodListBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

public class WalletGoodListTask extends BaseDataTask {

    private DataCallback listener;

    public void getGoodList(final Context context) {
        if (this.listener == null)
            return;
        // US symbols force a dot as the decimal separator whatever the device locale is. For
        // example, "12.5" becomes "12.50".
        final DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        HashMap<String, String> params = new HashMap<>();
        params.put("up", "ANDROID");
        NetworkUtils.addParameter4Request(context, params);
        HttpRequestHelper.doNetWorkGetByGson(TAG, context, ApiUrls.WALLET_GOOD_LIST, params, WalletGoodListBean.class, new HttpRequestHelper.GsonResponseListener<WalletGoodListBean>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFail(null);
            }

            @Override
            public void onResponse(WalletGoodListBean response) {
                if (response.status == 1000) {
                    AppPreferences myPreferences = AppPreferences.getInstance(context);
                    myPreferences.setUserTotalCredits(response.data.credits);
                    // An unparsable balance, such as a non-numeric string, or a null balance makes
                    // parseFloat throw. The raw server value is then stored unformatted.
                    try {
                        // 前端统一保留两位小数
                        myPreferences.setUserWalletMoney(df.format(Float.parseFloat(response.data.balance)));
                    } catch (Exception e){
                        myPreferences.setUserWalletMoney(response.data.balance);
                    }
                    // The preferences are written before onSuccess, so the listener already reads
                    // the updated credits and balance.
                    listener.onSuccess(response);
                } else {
                    listener.onFail(null);
                }
            }

            @Override
            public void onAsyncResponse(WalletGoodListBean response) {
            }
        });
    }

    public void setSingleListener(DataCallback listener) {
        this.listener = listener;
    }
}
