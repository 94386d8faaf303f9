/*
 * Pull-to-refresh handler for MoreTagMainDataFragment. A pull is ignored while a load is running;
 * otherwise it sets isPullRefresh before reloading the first page. onPageNoChanged does nothing.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

class RefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {

    final MoreTagMainDataFragment owner;

    RefreshListener(MoreTagMainDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullToResfresh() {
        if (this.owner.isLoading) {
            return;
        }
        this.owner.isPullRefresh = true;
        this.owner.loadFirstPage();
    }

    @Override
    public void onPageNoChanged() {

    }
}
