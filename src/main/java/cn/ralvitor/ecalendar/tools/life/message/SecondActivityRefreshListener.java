package cn.ralvitor.ecalendar.tools.life.message;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

/**
 * Forwards pull-to-refresh on the second message screen to activity.syncNetworkMessages().
 */
class SecondActivityRefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {
    final LifeMessageSecondActivity activity;

    SecondActivityRefreshListener(LifeMessageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullToResfresh() {
        activity.syncNetworkMessages();
    }

    @Override
    public void onPageNoChanged() {
    }
}
