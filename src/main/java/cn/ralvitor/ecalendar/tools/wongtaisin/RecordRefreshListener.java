/*
 * On pull-to-refresh, resets paging to page 1 and the deletion offset to 0, then reloads that
 * page.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

class RecordRefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {
    final WongTaiSinRecordActivity activity;

    RecordRefreshListener(WongTaiSinRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullToResfresh() {
        activity.pageNo = 1;
        activity.offset = 0;
        activity.loadPage(activity.pageNo);
    }

    /**
     * Page-number changes reported by the layout are ignored.
     */
    @Override
    public void onPageNoChanged() {

    }
}
