/*
 * Click handler that closes the credit screen by calling closeWithResult on the CreditActivity it
 * was given.
 */
package cn.ralvitor.ecalendar.sign;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    final CreditActivity activity;

    ActivityClickListener(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeWithResult();
    }
}
