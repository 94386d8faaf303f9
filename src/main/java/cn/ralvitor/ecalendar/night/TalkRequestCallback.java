package cn.ralvitor.ecalendar.night;

import cn.ralvitor.ecalendar.common.net.BaseRequest;

class TalkRequestCallback implements BaseRequest.DataCallback {
    final NightTalkMainActivity activity;

    TalkRequestCallback(NightTalkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.loadingView.hideLoading();
    }

    @Override
    public void onFail(Object o) {
        activity.loadingView.showErrorView();
    }

    @Override
    public void onSuccess(Object o) {
        // The flag is set before bindData, and the playing index is updated only after binding.
        activity.hasRadioList = true;
        activity.loadingView.hideLoading();
        activity.bindData();
        activity.updatePlayingIndex();
    }

    @Override
    public void onCache(Object o) {

    }
}
