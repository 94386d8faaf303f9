package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

class RelatedReadRefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {

    final LifeRelatedReadActivity activity;

    RelatedReadRefreshListener(LifeRelatedReadActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh reloads from the first request type. Load-more does nothing.
     */
    @Override
    public void onRefresh() {
        this.activity.requestType = 1;
        this.activity.loadData(this.activity.requestType);
    }

    @Override
    public void onLoadMore() {

    }
}
