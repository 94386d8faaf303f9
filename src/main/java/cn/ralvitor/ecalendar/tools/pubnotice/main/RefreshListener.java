/*
 * Pull-to-refresh listener for NoticeCategoryFragment that restarts paging at 1 and reloads.
 * Because loadData returns early while a request is in flight, a refresh during a load only resets
 * page.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

class RefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {

    final NoticeCategoryFragment owner;

    RefreshListener(NoticeCategoryFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPullToResfresh() {
        owner.page = 1;
        owner.loadData();
    }

    @Override
    public void onPageNoChanged() {
    }
}
