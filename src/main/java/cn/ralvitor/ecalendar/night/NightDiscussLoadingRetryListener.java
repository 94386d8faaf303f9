/*
 * Retry action for the comments loading view. Tapping retry asks the activity to load the comments
 * again through reloadComments.
 */
package cn.ralvitor.ecalendar.night;

import cn.ralvitor.ecalendar.common.LoadingView;

/**
 * 重试点击事件
 */
class NightDiscussLoadingRetryListener implements LoadingView.LoadingListener {
    final NightDiscussActivity activity;

    NightDiscussLoadingRetryListener(NightDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.reloadComments();
    }
}
