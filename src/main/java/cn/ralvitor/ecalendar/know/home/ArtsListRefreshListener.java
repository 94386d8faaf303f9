/*
 * Turns a pull-to-refresh gesture on KnowArtsListActivity into a reload of page 1 for its catId.
 */
package cn.ralvitor.ecalendar.know.home;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

class ArtsListRefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {
    final KnowArtsListActivity activity;

    ArtsListRefreshListener(KnowArtsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullToResfresh() {
        // A pull made while a load is running is ignored.
        if (activity.loading) {
            return;
        }

        activity.loadArts(1, activity.catId, true);
    }

    @Override
    public void onPageNoChanged() {
    }
}
