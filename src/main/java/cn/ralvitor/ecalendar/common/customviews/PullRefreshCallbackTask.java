package cn.ralvitor.ecalendar.common.customviews;

class PullRefreshCallbackTask implements Runnable {
    final PullToRefreshImageBg pullView;

    PullRefreshCallbackTask(PullToRefreshImageBg owner) {
        this.pullView = owner;
    }

    @Override
    public void run() {
        if (this.pullView.listener != null) {
            // Reads currentScreen when the task runs, not when it was posted.
            this.pullView.listener.onRefreshCompleted(this.pullView.currentScreen);
        }
    }
}
