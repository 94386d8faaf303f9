/*
 * Records a login statistics event when the login prompt opened by pull-to-refresh is cancelled,
 * reaching the activity through the refresh listener's owning fragment; it does nothing else.
 */
package cn.ralvitor.ecalendar.tools.find;

import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginPromptDialog;

class CancelNoticeListener implements LoginPromptDialog.CancelListener {
    PullRefreshListener outer;
    CancelNoticeListener(PullRefreshListener pullRefreshListener) {
        outer=pullRefreshListener;
    }
    @Override
    public void onCancel() {
        StatisticsUtils.onEvent(outer.owner.activity, "login", "fromSyncCancelClick");
    }
}
