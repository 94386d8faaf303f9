package cn.ralvitor.ecalendar.tools.notice.a;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.net.BirthSmsListResponseBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;

import java.util.HashMap;

/**
 * Results are written into the bean given to the constructor and reported through the listener.
 * Nothing is returned.
 */
public class BirthSmsListRequest extends BaseDataTask {
    BaseDataTask.DataCallback listener;
    BirthSmsListResponseBean response;

    public BirthSmsListRequest(BirthSmsListResponseBean birthSmsQuickReplyListResponse) {
        this.response = birthSmsQuickReplyListResponse;
    }

    public void setListener(BaseDataTask.DataCallback birthSmsQuickReplyListRequestListener) {
        this.listener = birthSmsQuickReplyListRequestListener;
    }

    /**
     * The listener must be set first, or the call only logs. i is sent as "sex" and str as
     * "relation_desc". z marks a load-more request.
     */
    public void requestBirthSmsList(Context context, int i, String str, boolean z) {
        if (this.listener == null) {
            MLog.e("singePageListRequestListener ==null)");
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("sex", i + "");
        hashMap.put("relation_desc", str);
        HttpRequestHelper.doNetWorkGetByGson(this.TAG, context, ApiUrls.birthSmsListUrl, hashMap, BirthSmsListResponseBean.class, new BirthSmsCallback(this, z));
    }
}
