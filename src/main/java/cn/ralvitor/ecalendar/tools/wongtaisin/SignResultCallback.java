/*
 * Routes the status from the history callback. 1000 draws a sign and shows the cost toast, 1001
 * shows the points-short toast, and any other code shows the network error toast.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import cn.ralvitor.ecalendar.sign.SignManager;

class SignResultCallback implements SignManager.HistoryCallback {
    final WongTaiSinPresenter sign;

    SignResultCallback(WongTaiSinPresenter sign) {
        this.sign = sign;
    }

    @Override
    public void onStatus(int status) {
        if (status == 1000) {
            // doDraw runs on the calling thread; only the toasts are sent to the UI thread.
            sign.doDraw();
            sign.activity.runOnUiThread(new SignCostToast(this));
        } else if (status == 1001) {
            sign.activity.runOnUiThread(new SignPointsShortToast(this));
        } else {
            sign.activity.runOnUiThread(new SignNetErrorToast(this));
        }
    }
}
