/*
 * Records a login statistics event when the user dismisses the login prompt that a pull-to-refresh
 * shows when there is no login. It reaches the activity through the RefreshListener's fragment.
 */
package cn.ralvitor.ecalendar.tools.record;

import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginPromptDialog;

class CancelClickListener implements LoginPromptDialog.CancelListener {

    final RefreshListener fragment;

    CancelClickListener(RefreshListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        StatisticsUtils.onEvent(this.fragment.fragment.getActivity(), "login", "fromSyncCancelClick");
    }
}
