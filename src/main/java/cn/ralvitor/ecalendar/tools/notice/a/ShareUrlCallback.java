/*
 * Handles the reply to a share-link request. On status 1000 with a non-empty link, it writes the
 * link into the local row's otherData and passes the link to the listener. Any other reply, and
 * any network error, reports failure.
 */
package cn.ralvitor.ecalendar.tools.notice.a;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import cn.ralvitor.ecalendar.bean.net.ShareUrlResponseBean;
import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;

class ShareUrlCallback extends HttpRequestHelper.GsonResponseListener<ShareUrlResponseBean> {
    final ShareUrlRequest owner;
    /**
     * contentId is the sid of the local row. oldOtherData is that row's previous otherData.
     */
    final String contentId;
    final String oldOtherData;

    ShareUrlCallback(ShareUrlRequest shareUrlRequest, String sid, String otherData) {
        this.owner = shareUrlRequest;
        this.contentId = sid;
        this.oldOtherData = otherData;
    }

    @Override // cn.ralvitor.ecalendar.common.callback.HttpRequestHelper.GsonResponseListener
    public void onErrorResponse(VolleyError volleyError) {
        this.owner.listener.onFailure();
    }

    @Override // cn.ralvitor.ecalendar.common.callback.HttpRequestHelper.GsonResponseListener
    public void onResponse(ShareUrlResponseBean t) {
        // The base listener runs first for every reply.
        super.onResponse(t);
        if (t.status == 1000 && !TextUtils.isEmpty(t.data.link)) {
            // The row is found by sid. getOtherDataContent2Save merges the new link into the old
            // otherData, so the row's other stored values are written back together with the link.
            CalendarDataManager.open(this.owner.context).updateOneDataToEcalendarTableDataOnOtherDataBySid(this.contentId, EcalendarTableDataBean.getOtherDataContent2Save(t.data.link, this.oldOtherData, 1));
            this.owner.listener.onSuccess(t.data.link);
        } else {
            this.owner.listener.onFailure();
        }
    }

    @Override
    public void onAsyncResponse(ShareUrlResponseBean shareUrlResponseBean) {
    }
}
