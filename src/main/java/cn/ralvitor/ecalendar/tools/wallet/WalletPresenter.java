/*
 * Issues the wallet goods-list request. requestGoodList adds up=ANDROID plus the common request
 * parameters, then sends a Gson-parsed GET. Its WalletGoodListCallback reports back through the
 * callback field, so setCallback must be called first; with no callback the request is skipped.
 */
package cn.ralvitor.ecalendar.tools.wallet;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.net.WalletGoodListBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.text.DecimalFormat;
import java.util.HashMap;

public class WalletPresenter extends BaseDataTask {

    DataCallback callback;

    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }

    /**
     * 获取钱包商品列表
     */
    public void requestGoodList(Context context) {
        if (callback == null) {
            return;
        }
        // A new "0.00" format is made for each request; the response callback uses it to store the
        // balance with two decimals.
        DecimalFormat df = new DecimalFormat("0.00");
        HashMap<String, String> kv = new HashMap<>();
        kv.put("up", "ANDROID");
        NetworkUtils.addParameter4Request(context, kv);
        HttpRequestHelper.doNetWorkGetByGson(TAG, context, ApiUrls.WALLET_GOOD_LIST_URL, kv, WalletGoodListBean.class, new WalletGoodListCallback(this, context, df));
    }
}
