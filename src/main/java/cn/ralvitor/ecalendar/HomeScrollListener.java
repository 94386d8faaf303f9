package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshImageBg;

/**
 * Forwards pull-to-refresh events from the home header to the fragment's pullListener, skipping
 * each one while that listener is null.
 */
class HomeScrollListener implements PullToRefreshImageBg.OnPullListener {
    final CalendarHomeFragment home;

    HomeScrollListener(CalendarHomeFragment home) {
        this.home = home;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onPulling(long time, float dx, float dy) {
        if (this.home.pullListener != null) {
            this.home.pullListener.onPulling(time, dx, dy);
        }
    }

    @Override
    public void onPullStateChanged(int i) {
        if (this.home.pullListener != null) {
            this.home.pullListener.onPullStateChanged(i);
        }
        // While guide type 3 is up, any pull state change dismisses it through showGuide(-1).
        if (this.home.guideType == 3) {
            this.home.showGuide(-1);
        }
        // The night player gets state and distance updates after pullListener, in the same call.
        if (this.home.nightPullPlayer != null) {
            this.home.nightPullPlayer.onPullStateChanged(i);
        }
    }

    @Override
    public void onPullDistanceChanged(int i) {
        if (this.home.pullListener != null) {
            this.home.pullListener.onPullDistanceChanged(i);
        }
        if (this.home.nightPullPlayer != null) {
            this.home.nightPullPlayer.onPullDistanceChanged(i);
        }
    }

    @Override
    public void onRefreshStart() {
        if (this.home.pullListener != null) {
            this.home.pullListener.onRefreshStart();
        }
    }

    @Override
    public void onRefreshFinish() {
        if (this.home.pullListener != null) {
            this.home.pullListener.onRefreshFinish();
        }
    }

    @Override
    public void onScrollChanged(int i) {
        if (this.home.pullListener != null) {
            this.home.pullListener.onScrollChanged(i);
        }
    }

    @Override
    public void onRefresh() {
        if (this.home.pullListener != null) {
            this.home.pullListener.onRefresh();
        }
    }
}
