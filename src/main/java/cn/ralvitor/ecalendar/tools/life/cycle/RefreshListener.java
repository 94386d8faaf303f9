/*
 * Pull-to-refresh callbacks for the gallery screen. A pull asks the activity to request the
 * gallery again with arguments 1, 0L and true, and page changes are ignored.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;

class RefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {
    final LifeTimeGalleryCycleActivity activity;

    RefreshListener(LifeTimeGalleryCycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullToResfresh() {
        activity.requestGallery(1, 0L, true);
    }

    @Override
    public void onPageNoChanged() {
    }
}
