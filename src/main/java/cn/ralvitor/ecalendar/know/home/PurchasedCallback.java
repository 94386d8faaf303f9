/*
 * Handles the purchased-list load for KnowHomeFragment2. It keeps the result on the fragment and
 * compares it with the list saved when the user last opened purchase records; only onSuccess does
 * any work.
 */
package cn.ralvitor.ecalendar.know.home;

import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.bean.gson.know.PurchasedBean;
import cn.ralvitor.ecalendar.bean.gson.know.PurchasedItemBean;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class PurchasedCallback implements BaseDataTask.DataCallback {
    final KnowHomeFragment2 fragment;

    PurchasedCallback(KnowHomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(Object data) {
    }

    @Override
    public void onReturnNull(Object data) {
    }

    @Override
    public void onFail(Object data) {
    }

    @Override
    public void onSuccess(Object data) {
        this.fragment.purchasedBean = (PurchasedBean) data;
        List<PurchasedItemBean> dataList2 = this.fragment.purchasedBean.data.list;
        Gson gson = new Gson();
        List<PurchasedItemBean> dataList1 = new ArrayList();
        String cache = this.fragment.purchaseStore.getPurchasedJson();
        if (!TextUtils.isEmpty(cache)) {
            dataList1 = gson.fromJson(cache, PurchasedBean.class).data.list;
        }
        // The dot is shown when an item with the same id now has a larger total than in the saved
        // list, e.g. a saved total of 3 against a new total of 4, and that id's state is stored as
        // 1. Nothing happens when either list is empty or no saved JSON exists.
        if (!dataList2.isEmpty() && !dataList1.isEmpty()) {
            for (PurchasedItemBean item1 : dataList1) {
                for (PurchasedItemBean item2 : dataList2) {
                    if (item1.id == item2.id && item1.total < item2.total) {
                        this.fragment.purchasedRedDot.setVisibility(View.VISIBLE);
                        this.fragment.purchaseStore.saveState(item1.id, 1);
                    }
                }
            }
        }
    }

    @Override
    public void onPullFail(Object data) {
    }

    @Override
    public void onTaskCancel() {
    }
}
