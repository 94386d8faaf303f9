/*
 * Handles the response of the purchased-items request made by PurchasedUnit.
 */
package cn.ralvitor.ecalendar.know;

import com.android.volley.VolleyError;

import cn.ralvitor.ecalendar.bean.gson.know.PurchasedBean;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;

/**
 * Maps the purchased-items response onto the unit listener's onSuccess, onReturnNull or onFail.
 */
class PurchasedCallback extends HttpRequestHelper.GsonResponseListener<PurchasedBean> {

    final PurchasedUnit unit;

    PurchasedCallback(PurchasedUnit unit) {
        this.unit = unit;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        unit.listener.onFail(volleyError);
    }

    @Override
    public void onResponse(PurchasedBean purchasedBean) {
        super.onResponse(purchasedBean);
        // Unlike the paged callbacks, success needs only a non-null data object; no list inside
        // data is checked.
        if (purchasedBean.status == 1000 ) {
            if (purchasedBean.data != null) {
                unit.listener.onSuccess(purchasedBean);
            } else {
                unit.listener.onReturnNull(purchasedBean);
            }
        } else {
            // A status other than 1000 reaches the same onFail as a network error, with the bean
            // passed instead of a VolleyError.
            unit.listener.onFail(purchasedBean);
        }
    }

    @Override
    public void onAsyncResponse(PurchasedBean purchasedBean) {

    }
}
