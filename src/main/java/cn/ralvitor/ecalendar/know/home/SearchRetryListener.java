package cn.ralvitor.ecalendar.know.home;

import cn.ralvitor.ecalendar.common.LoadingView;

class SearchRetryListener implements LoadingView.LoadingListener {
    final KnowSearchActivity activity;

    SearchRetryListener(KnowSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Retries with whatever searchFromInput reads from the current input.
     */
    @Override
    public void onRetry() {
        activity.searchFromInput();
    }
}
