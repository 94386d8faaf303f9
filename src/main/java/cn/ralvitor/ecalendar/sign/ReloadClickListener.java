/*
 * Click handler that retries the page by calling loadCreditStoreUrl on the CreditActivity it was
 * given.
 */
package cn.ralvitor.ecalendar.sign;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final CreditActivity activity;

    ReloadClickListener(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCreditStoreUrl();
    }
}
