/*
 * Pull-to-refresh handler for RecommendPage that starts a new request through requestData;
 * page-number changes are ignored.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

class PageRefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {
    final RecommendPage page;

    PageRefreshListener(RecommendPage page) {
        this.page = page;
    }

    @Override
    public void onPullToResfresh() {
        page.requestData();
    }

    @Override
    public void onPageNoChanged() {
    }
}
