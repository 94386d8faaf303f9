/*
 * Requests one page of the signed-in user's purchase records; BuyRecordCallback reports the
 * outcome to listener.
 */
package cn.ralvitor.ecalendar.know;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.gson.know.KnowMyBuyRecordBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.SyncManager;

import java.util.HashMap;

public class KnowMyBuyRecordUnit extends BaseDataTask {

    public BaseDataTask.CommentCallback listener;

    public KnowMyBuyRecordUnit() {
        TAG = "KnowMyBuyRecordNetUnit";
    }

    public void setListener(BaseDataTask.CommentCallback listener) {
        this.listener = listener;
    }

    public void loadRecords(Context mContext, int pageIndex, boolean loadMore) {
        if (listener == null)
            return;
        // onStart is sent only for a fresh first page, not for load-more or later pages. It fires
        // before the user check, so a cancelled load can follow onStart.
        if (!loadMore && pageIndex <= 1) {
            listener.onStart(null);
        }

        String id = SyncManager.getInstance(mContext).getUid();
        if (TextUtils.isEmpty(id)) {
            listener.onTaskCancel();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page_index", pageIndex + "");

        NetworkUtils.addParameter4Request(mContext, params);
        // The signature is added after the common parameters, so it is computed over page_index
        // and all of them.
        params.put("app_sign", CommonUtils.getTheAppSign(params));
        // Example: user id 42 gives KNOW_USER_URL + "42/records".
        String url = ApiUrls.KNOW_USER_URL + id + "/records";
        HttpRequestHelper.doNetWorkGetByGson(TAG, mContext, url, params, KnowMyBuyRecordBean.class, new BuyRecordCallback(this, loadMore, pageIndex));
    }
}
