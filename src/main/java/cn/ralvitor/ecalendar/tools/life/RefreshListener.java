package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

class RefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {

    final LifeDetailFragment owner;

    RefreshListener(LifeDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullToResfresh() {
        // A pull while a refresh is running is ignored. pendingRefresh is set before reload so the
        // reload can see it.
        if (this.owner.isRefreshing) {
            return;
        }
        this.owner.pendingRefresh = true;
        this.owner.reload();
    }

    @Override
    public void onPageNoChanged() {

    }
}
