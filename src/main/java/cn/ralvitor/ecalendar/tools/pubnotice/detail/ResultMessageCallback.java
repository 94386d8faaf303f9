/*
 * Forwards a finished rank page load to the activity's handler as message 101, with the list as
 * obj, the page type fixed at construction as arg1 and the request type reported by the load as
 * arg2, so ActivityMessageHandler can pick the day or total container.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.os.Message;

import cn.ralvitor.ecalendar.tools.pubnotice.bean.RankItem;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

import java.util.ArrayList;

class ResultMessageCallback implements PublicNoticeManager.PagedNoticesCallback {
    final PublicNoticeDetailActivity activity;
    final int pageType;

    ResultMessageCallback(PublicNoticeDetailActivity publicNoticeDetailActivity, int pagetype) {
        this.activity = publicNoticeDetailActivity;
        this.pageType = pagetype;
    }

    @Override
    public void onPagedLoaded(boolean success, int total, int page, int requestType, ArrayList<RankItem> list) {
        // Failed loads send nothing, so any rank view already shown stays.
        if (success) {
            Message m = this.activity.handler.obtainMessage();
            m.what = 101;
            m.obj = list;
            m.arg1 = this.pageType;
            m.arg2 = requestType;
            m.sendToTarget();
        }
    }
}
