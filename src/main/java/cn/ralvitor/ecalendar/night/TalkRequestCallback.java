/*
 * Drives the main activity's loading view from the radio request. Cancel hides the view, failure
 * shows its error state, and success marks the data loaded, hides the view and binds the loaded
 * state; onStart does nothing.
 */
package cn.ralvitor.ecalendar.night;

import cn.ralvitor.ecalendar.common.callback.BaseDataTask;

class TalkRequestCallback implements BaseDataTask.HintCallback {
    final NightTalkMainActivity activity;

    TalkRequestCallback(NightTalkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskCancel() {
        activity.loadingView.dismiss();
    }

    @Override
    public void onFail(Object o) {
        activity.loadingView.showError();
    }

    @Override
    public void onSuccess(Object o) {
        // The flag is set before loadState, and the playing index is updated only after binding.
        activity.hasLoaded = true;
        activity.loadingView.dismiss();
        activity.loadState();
        activity.updateCurrentIndex();
    }

    @Override
    public void onStart(Object o) {

    }
}
