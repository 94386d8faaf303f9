/*
 * Negative button of the expired-login dialog. It only records a statistics event under "login"
 * with the label "fromExpiredCancelClick" and starts no relogin.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.content.Context;
import android.view.View;

import cn.ralvitor.ecalendar.common.StatisticsUtils;

final class ExpiredCancelClickListener implements View.OnClickListener {
    final Context context;

    ExpiredCancelClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        StatisticsUtils.onEvent(this.context, "login", "fromExpiredCancelClick");
    }
}
