package cn.ralvitor.ecalendar.know;

import c.c.a.y;

import cn.ralvitor.ecalendar.bean.gson.know.PurchasedBean;
import cn.ralvitor.ecalendar.common.net.ActivityTracker;

/**
 * Maps the purchased-items response onto the unit listener's onSuccess, onEmpty or onFailed.
 */
class PurchasedCallback extends ActivityTracker.ResponseListener<PurchasedBean> {

    final PurchasedUnit unit;

    PurchasedCallback(PurchasedUnit unit) {
        this.unit = unit;
    }

    @Override
    public void onError(y volleyError) {
        unit.listener.onFailed(volleyError);
    }

    @Override
    public void onResponse(PurchasedBean purchasedBean) {
        super.onResponse(purchasedBean);
        // Status 1000 with null data counts as empty. Any other status is a failure, as is a
        // network error.
        if (purchasedBean.status == 1000 ) {
            if (purchasedBean.data != null) {
                unit.listener.onSuccess(purchasedBean);
            } else {
                unit.listener.onEmpty(purchasedBean);
            }
        } else {
            unit.listener.onFailed(purchasedBean);
        }
    }

    @Override
    public void onPreResponse(PurchasedBean purchasedBean) {

    }
}
