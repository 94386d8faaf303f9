/*
 * When the login prompt shown on pull-to-refresh is cancelled, records a login statistics event
 * tagged fromSyncCancelClick, using the list activity's application context.
 */
package cn.ralvitor.ecalendar.tools.record;

import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginPromptDialog;

class SyncCancelClickListener implements LoginPromptDialog.CancelListener {
    final RefreshListener2 parent;

    SyncCancelClickListener(RefreshListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        StatisticsUtils.onEvent(parent.activity.getApplicationContext(), "login", "fromSyncCancelClick");
    }
}
