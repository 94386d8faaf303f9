package cn.ralvitor.ecalendar.tools.wallet;

import android.content.Context;

import c.c.a.y;

import cn.ralvitor.ecalendar.bean.net.WalletGoodListBean;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.net.ActivityTracker;

import java.text.DecimalFormat;

/**
 * Turns the goods-list response into the presenter's load callback. Only status 1000 counts as
 * success.
 */
class WalletGoodListCallback extends ActivityTracker.ResponseListener<WalletGoodListBean> {
    final WalletPresenter presenter;
    final Context context;
    final DecimalFormat format;

    WalletGoodListCallback(WalletPresenter presenter, Context context, DecimalFormat format) {
        super();
        this.presenter = presenter;
        this.context = context;
        this.format = format;
    }

    @Override
    public void onCache(WalletGoodListBean data) {
    }

    @Override
    public void onFail(y error) {
        // A network error and a non-1000 status both reach the callback as onFail(null).
        presenter.callback.onFail(null);
    }

    @Override
    public void onSuccess(WalletGoodListBean bean) {
        if (bean.status == 1000) {
            CalendarPrefs prefs = CalendarPrefs.getInstance(context);
            prefs.setCredits(bean.data.credits);
            try {
                // A balance that parses as a float is stored with two decimals, so "12.5" becomes
                // "12.50". Anything that doesn't parse, including null, is stored unchanged.
                prefs.setBalance(format.format(Float.parseFloat(bean.data.balance)));
            } catch (Exception e) {
                prefs.setBalance(bean.data.balance);
            }
            presenter.callback.onSuccess(bean);
        } else {
            presenter.callback.onFail(null);
        }
    }
}
