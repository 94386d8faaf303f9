/*
 * Asks the RankView for its next page when scrolling changes state while the last loaded row is in
 * view, more pages remain and nothing is loading.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, a first visible row of 10 with 8 rows visible gives 18, the number of rows
        // reached so far.
        this.rankView.pageSize = (firstVisibleItem + visibleItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if ((this.rankView.pageSize >= this.rankView.rankList.size()) && (this.rankView.hasMore == 1) && (!this.rankView.loading)) {
            this.rankView.page += 1;
            this.rankView.loadRank();
        }
    }

    final RankView rankView;

    ScrollListener(RankView rankView) {
        this.rankView = rankView;
    }
}
