/*
 * Handles the parsed reply of the wallet goods-list GET. On status 1000 it caches the user's
 * credit total and wallet balance in CalendarPrefs, then forwards the bean to the presenter's
 * callback. Any other status, or a network error, forwards onFail(null) instead.
 */
package cn.ralvitor.ecalendar.tools.wallet;

import android.content.Context;

import com.android.volley.VolleyError;

import cn.ralvitor.ecalendar.bean.net.WalletGoodListBean;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;

import java.text.DecimalFormat;

class WalletGoodListCallback extends HttpRequestHelper.GsonResponseListener<WalletGoodListBean> {
    final WalletPresenter presenter;
    final Context context;
    final DecimalFormat format;

    WalletGoodListCallback(WalletPresenter presenter, Context context, DecimalFormat format) {
        super();
        this.presenter = presenter;
        this.context = context;
        this.format = format;
    }

    /**
     * Left empty: all handling happens in onResponse.
     */
    @Override
    public void onAsyncResponse(WalletGoodListBean data) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network error and a non-1000 status both reach the callback as onErrorResponse(null).
        presenter.callback.onFail(null);
    }

    @Override
    public void onResponse(WalletGoodListBean bean) {
        if (bean.status == 1000) {
            CalendarPrefs prefs = CalendarPrefs.getInstance(context);
            prefs.setUserTotalCredits(bean.data.credits);
            try {
                // The balance is reformatted with the presenter's "0.00" pattern, so "12.5" is
                // stored as "12.50". A string that Float.parseFloat rejects, including null, falls
                // into the catch below and is stored as received.
                prefs.setUserWalletMoney(format.format(Float.parseFloat(bean.data.balance)));
            } catch (Exception e) {
                prefs.setUserWalletMoney(bean.data.balance);
            }
            presenter.callback.onSuccess(bean);
        } else {
            // A non-1000 status takes the same onFail(null) path as a network error.
            presenter.callback.onFail(null);
        }
    }
}
