package cn.ralvitor.ecalendar.night;

import cn.ralvitor.ecalendar.common.LoadingView;

/**
 * Retry calls loadAllRadios with true. The countdown path passes false.
 */
class RefreshLoadingListener implements LoadingView.LoadingListener {
    final NightTalkMainActivity activity;

    RefreshLoadingListener(NightTalkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadAllRadios(true);
    }
}
