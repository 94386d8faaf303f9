/*
 * Sends the request for the signed-in user's purchased items with the Context given at
 * construction; PurchasedCallback reports the result to listener.
 */
package cn.ralvitor.ecalendar.know;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.gson.know.PurchasedBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.sync.SyncManager;

import java.util.HashMap;

public class PurchasedUnit extends BaseDataTask {

    public BaseDataTask.DataCallback listener;
    /**
     * Used by every loadPurchased call, so the unit holds this Context for as long as it lives.
     */
    private Context context;

    public PurchasedUnit(Context context) {
        this.context = context;
        TAG = "KnowPurchasedUnit";
    }

    public void setListener(BaseDataTask.DataCallback listener) {
        this.listener = listener;
    }

    /**
     * Skips silently when no listener is set. When the user id is empty it reports onTaskCancel and
     * sends nothing.
     */
    public void loadPurchased() {
        if (listener == null)
            return;
        String id = SyncManager.getInstance(context).getUid();
        if (TextUtils.isEmpty(id)) {
            listener.onTaskCancel();
            return;
        }
        // The user id is formatted into the KNOW_PURCHASED_URL template rather than appended to
        // it.
        String url = String.format(ApiUrls.KNOW_PURCHASED_URL, id);
        HashMap<String, String> params = new HashMap<>();
        // Only the common request parameters are sent. Unlike the paged units, this one adds no
        // app_sign and reports no onStart.
        NetworkUtils.addParameter4Request(context, params);
        HttpRequestHelper.doNetWorkGetByGson(TAG, context, url, params, PurchasedBean.class, new PurchasedCallback(this));
    }
}
