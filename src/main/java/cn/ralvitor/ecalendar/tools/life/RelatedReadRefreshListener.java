/*
 * Pull-to-refresh handler for LifeRelatedReadActivity; a pull resets pageNo to 1 and loads that
 * page without checking hasMore, and onPageNoChanged does nothing.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

class RelatedReadRefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {

    final LifeRelatedReadActivity activity;

    RelatedReadRefreshListener(LifeRelatedReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullToResfresh() {
        this.activity.pageNo = 1;
        this.activity.loadData(this.activity.pageNo);
    }

    @Override
    public void onPageNoChanged() {

    }
}
