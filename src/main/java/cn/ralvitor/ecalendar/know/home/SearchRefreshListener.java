/*
 * Refreshes search results from page 1 when the user pulls, using the trimmed input.
 */
package cn.ralvitor.ecalendar.know.home;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

class SearchRefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {
    final KnowSearchActivity activity;

    SearchRefreshListener(KnowSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullToResfresh() {
        String key = activity.searchEdit.getText().toString().trim();
        // With empty input there is nothing to search, so the refresh is ended at once rather than
        // left running.
        if (!TextUtils.isEmpty(key)) {
            activity.requestArticles(key, activity.lastHotId, 1, true);
        } else {
            activity.refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void onPageNoChanged() {

    }
}
