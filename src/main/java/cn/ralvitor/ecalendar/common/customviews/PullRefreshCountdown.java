/*
 * Countdown step for automatic pull-to-refresh.
 */
package cn.ralvitor.ecalendar.common.customviews;

class PullRefreshCountdown implements Runnable {
    final PullToRefreshImageBg pullView;

    PullRefreshCountdown(PullToRefreshImageBg owner) {
        this.pullView = owner;
    }

    @Override
    public void run() {
        // Trigger an automatic refresh once the countdown ends and the view is idle
        this.pullView.autoRefreshCountdown--;
        // Each run subtracts one, so a countdown of 3 needs three runs. Once the countdown is at
        // or below zero, every later run fires again whenever the view is idle and a listener is
        // set.
        if (this.pullView.autoRefreshCountdown > 0 || this.pullView.isTouching || this.pullView.isRefreshing || this.pullView.isLoading || this.pullView.isPulling || this.pullView.listener == null) {
            return;
        }
        // Set before the listener call so the listener can tell an automatic refresh from a user
        // pull.
        this.pullView.autoRefreshing = true;
        this.pullView.listener.onPullToResfresh();
    }
}
