/*
 * Turns the birthday SMS list reply into calls on the request's DataCallback and keeps the
 * request's shared response bean in step. Status 1000 with items copies status, desc and items
 * into that bean and reports success. Status 1000 with no items, or status 1020, empties the
 * bean's list and reports null data. Any other status, and any network error, reports failure, as
 * a pull failure when loadMore is set.
 */
package cn.ralvitor.ecalendar.tools.notice.a;

import com.android.volley.VolleyError;

import cn.ralvitor.ecalendar.bean.net.BirthSmsListResponseBean;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;

class BirthSmsCallback extends HttpRequestHelper.GsonResponseListener<BirthSmsListResponseBean> {
    final BirthSmsListRequest owner;
    final boolean loadMore;

    BirthSmsCallback(BirthSmsListRequest request, boolean isLoadMore) {
        this.owner = request;
        this.loadMore = isLoadMore;
    }

    @Override // cn.ralvitor.ecalendar.common.callback.HttpRequestHelper.GsonResponseListener
    public void onErrorResponse(VolleyError volleyError) {
        if (this.loadMore) {
            this.owner.listener.onPullFail(null);
        } else {
            this.owner.listener.onFail(null);
        }
    }

    @Override // cn.ralvitor.ecalendar.common.callback.HttpRequestHelper.GsonResponseListener
    public void onResponse(BirthSmsListResponseBean t) {
        if (t.status == 1000) {
            if (t.data.size() > 0) {
                this.owner.response.status = t.status;
                ((BaseResponse) this.owner.response).desc = t.desc;
                // The list is cleared before adding, so it holds only this reply's items, even for
                // a load-more request.
                this.owner.response.data.clear();
                this.owner.response.data.addAll(t.data);
                this.owner.listener.onSuccess(null);
                return;
            }
            this.owner.response.status = t.status;
            ((BaseResponse) this.owner.response).desc = t.desc;
            this.owner.response.data.clear();
            this.owner.listener.onReturnNull(null);
            return;
        }
        if (t.status != 1020) {
            if (this.loadMore) {
                this.owner.listener.onPullFail(t);
                return;
            } else {
                this.owner.listener.onFail(t);
                return;
            }
        }
        // Status 1020 passes the reply bean to onReturnNull, while the empty 1000 case passes
        // null.
        this.owner.response.status = t.status;
        ((BaseResponse) this.owner.response).desc = t.desc;
        this.owner.response.data.clear();
        this.owner.listener.onReturnNull(t);
    }

    /**
     * Left empty; all handling happens in the two callbacks above.
     */
    @Override
    public void onAsyncResponse(BirthSmsListResponseBean birthSmsListResponseBean) {
    }
}
