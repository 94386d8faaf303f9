/*
 * Sends the GET request for birthday SMS suggestions, filtered by sex and relation. The reply goes
 * to a callback that fills the response bean given at construction. The caller keeps that bean and
 * reads it after the listener reports.
 */
package cn.ralvitor.ecalendar.tools.notice.a;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.net.BirthSmsListResponseBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;

import java.util.HashMap;

public class BirthSmsListRequest extends BaseDataTask {
    BaseDataTask.DataCallback listener;
    BirthSmsListResponseBean response;

    public BirthSmsListRequest(BirthSmsListResponseBean birthSmsQuickReplyListResponse) {
        this.response = birthSmsQuickReplyListResponse;
    }

    public void setListener(BaseDataTask.DataCallback callback) {
        this.listener = callback;
    }

    /**
     * The listener must be set first, or the call only logs. sex is sent as "sex" and relationDesc
     * as "relation_desc". isLoadMore marks a load-more request.
     */
    public void requestBirthSmsList(Context context, int sex, String relationDesc, boolean isLoadMore) {
        // With no listener set, nothing is sent.
        if (this.listener == null) {
            MLog.e("singePageListRequestListener ==null)");
            return;
        }
        HashMap params = new HashMap();
        // sex goes out as its decimal string, so 1 is sent as "1".
        params.put("sex", sex + "");
        params.put("relation_desc", relationDesc);
        // TAG comes from BaseDataTask and is passed to the HTTP helper with this request.
        HttpRequestHelper.doNetWorkGetByGson(this.TAG, context, ApiUrls.birthSmsListUrl, params, BirthSmsListResponseBean.class, new BirthSmsCallback(this, isLoadMore));
    }
}
