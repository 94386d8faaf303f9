package cn.ralvitor.ecalendar.tools.life.message;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

/**
 * Forwards pull-to-refresh on the second message screen to activity.refresh().
 */
class SecondActivityRefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {
    final LifeMessageSecondActivity activity;

    SecondActivityRefreshListener(LifeMessageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }

    @Override
    public void onLoadMore() {
    }
}
