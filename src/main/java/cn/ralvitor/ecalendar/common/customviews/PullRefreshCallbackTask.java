package cn.ralvitor.ecalendar.common.customviews;

class PullRefreshCallbackTask implements Runnable {
    final PullToRefreshImageBg pullView;

    PullRefreshCallbackTask(PullToRefreshImageBg owner) {
        this.pullView = owner;
    }

    @Override
    public void run() {
        if (this.pullView.pullListener != null) {
            // Reads refreshState when the task runs, not when it was posted.
            this.pullView.pullListener.onRefreshState(this.pullView.refreshState);
        }
    }
}
