package cn.ralvitor.ecalendar.tools.life.message;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

class MainActivityRefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {
    final LifeMessageActivity activity;

    MainActivityRefreshListener(LifeMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullToResfresh() {
        // Pull-to-refresh passes false, unlike MessageBroadcastReceiver, which passes true.
        activity.loadNetworkMessages(false);
    }

    @Override
    public void onPageNoChanged() {
    }
}
