/*
 * Passes TopicSectionsNetUnit results to TopicDetailFragment. onTaskCancel, onOtherFail,
 * onOtherReturnNull and onOtherSuccess clear the fragment's loading flag so the scroll listener
 * can request again; the other callbacks do nothing. A successful page goes to the fragment's
 * handler as what 3, which handlerMessage treats as msgSections and appends.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.view.View;

import cn.ralvitor.ecalendar.bean.gson.know.KnowTopicSectionsBean;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;

class TopicLoadCallback implements BaseDataTask.CommentCallback {
    final TopicDetailFragment owner;

    TopicLoadCallback(TopicDetailFragment host) {
        owner = host;
    }

    @Override
    public void onTaskCancel() {
        owner.loading = false;
    }

    @Override
    public void onStart(Object obj) {

    }

    @Override
    public void onFirstFail(Object obj) {

    }

    @Override
    public void onOtherFail(Object obj) {
        owner.loading = false;
        // Hides the footer spinner that the scroll listener showed for this request.
        owner.footerView.controlProgressVisibility(View.GONE);
    }

    @Override
    public void onFirstReturnNull(Object obj) {

    }

    @Override
    public void onOtherReturnNull(Object data) {
        owner.loading = false;
        KnowTopicSectionsBean bean = (KnowTopicSectionsBean) data;
        if (bean != null && bean.data != null) {
            owner.totalPage = bean.data.total_page;
            owner.pageIndex = bean.data.page_index;
            // Updates the page counters without adding articles; the footer stays visible only
            // while totalPage exceeds pageIndex.
            owner.footerView.controlProgressVisibility(owner.totalPage <= owner.pageIndex ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPullFail(Object obj) {

    }

    @Override
    public void onFirstSuccess(Object obj) {

    }

    @Override
    public void onOtherSuccess(Object data) {
        owner.loading = false;
        KnowTopicSectionsBean bean = (KnowTopicSectionsBean) data;
        // The literal 3 must match TopicDetailFragment.msgSections; sending through the handler
        // keeps list changes inside handlerMessage.
        owner.uiHandler.obtainMessage(3, bean).sendToTarget();
    }
}
