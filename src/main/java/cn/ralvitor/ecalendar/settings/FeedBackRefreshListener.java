/*
 * Connects the pull-to-refresh layout to the feedback list: pulling reloads the list through the
 * activity's feedback model, and page-number changes are ignored.
 */
package cn.ralvitor.ecalendar.settings;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

class FeedBackRefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {
    final FeedBackListActivity activity;

    FeedBackRefreshListener(FeedBackListActivity feedBackListActivity) {
        this.activity = feedBackListActivity;
    }

    @Override
    public void onPullToResfresh() {
        // The activity itself and its context are passed along with the constant arguments, so
        // each pull issues the same request.
        this.activity.feedBackModel.getFeedBackList(1, this.activity.context, 1, this.activity, true);
    }

    @Override
    public void onPageNoChanged() {
    }
}
