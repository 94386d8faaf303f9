/*
 * Routes the response of a purchase-record page request sent by KnowMyBuyRecordUnit to the
 * matching callback on that unit's listener.
 */
package cn.ralvitor.ecalendar.know;

import com.android.volley.VolleyError;

import cn.ralvitor.ecalendar.bean.gson.know.KnowMyBuyRecordBean;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;

class BuyRecordCallback extends HttpRequestHelper.GsonResponseListener<KnowMyBuyRecordBean> {

    final KnowMyBuyRecordUnit unit;
    final boolean loadMore;
    final int pageIndex;

    BuyRecordCallback(KnowMyBuyRecordUnit unit, boolean loadMore, int pageIndex) {
        this.unit = unit;
        this.loadMore = loadMore;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // A load-more failure always goes to onPullFail, whatever pageIndex is. Otherwise page 1
        // and later pages get separate failure callbacks.
        if (loadMore) {
            unit.listener.onPullFail(volleyError);
        } else {
            if (pageIndex == 1) {
                unit.listener.onFirstFail(volleyError);
            } else {
                unit.listener.onOtherFail(volleyError);
            }
        }
    }

    @Override
    public void onResponse(KnowMyBuyRecordBean knowMyBuyRecordBean) {
        super.onResponse(knowMyBuyRecordBean);
        // Status 1000 counts as success. A non-empty content list goes to a success callback and
        // an empty or missing one to a return-null callback, chosen by pageIndex alone, so
        // loadMore plays no part here. Example: page 3 with empty content calls onOtherReturnNull.
        if (knowMyBuyRecordBean.status == 1000) {
            if (knowMyBuyRecordBean.data != null && knowMyBuyRecordBean.data.content != null && knowMyBuyRecordBean.data.content.size() > 0) {
                if (pageIndex == 1) {
                    unit.listener.onFirstSuccess(knowMyBuyRecordBean);
                } else {
                    unit.listener.onOtherSuccess(knowMyBuyRecordBean);
                }
            } else {
                if (pageIndex == 1) {
                    unit.listener.onFirstReturnNull(knowMyBuyRecordBean);
                } else {
                    unit.listener.onOtherReturnNull(knowMyBuyRecordBean);
                }
            }
        } else {
            // A status other than 1000 is routed like a network error: a load-more goes to
            // onPullFail, otherwise page 1 goes to onFirstFail and later pages go to onOtherFail.
            if (loadMore) {
                unit.listener.onPullFail(knowMyBuyRecordBean);
            } else {
                if (pageIndex == 1) {
                    unit.listener.onFirstFail(knowMyBuyRecordBean);
                } else {
                    unit.listener.onOtherFail(knowMyBuyRecordBean);
                }
            }
        }
    }

    /**
     * All handling happens in onResponse, so nothing runs here.
     */
    @Override
    public void onAsyncResponse(KnowMyBuyRecordBean knowMyBuyRecordBean) {

    }
}
