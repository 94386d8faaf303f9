/*
 * Callback for the tag request of PreferenceSettingActivity. The loading view is shown at start
 * and dismissed on failure or success, a failure adds a network toast, and a successful result
 * passes its data list to bindTagData. The remaining notifications are ignored.
 */
package cn.ralvitor.ecalendar.settings;

import android.widget.Toast;

import cn.ralvitor.ecalendar.bean.gson.TagResponseBean;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.life.R;

class PreferenceRequestCallback implements BaseDataTask.DataCallback {
    final PreferenceSettingActivity activity;

    PreferenceRequestCallback(PreferenceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskCancel() {
    }

    @Override
    public void onStart(Object tag) {
        this.activity.loadingView.showLoading();
    }

    @Override
    public void onFail(Object tag) {
        this.activity.loadingView.dismiss();
        Toast.makeText(this.activity, R.string.network_unstable, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object object) {
        this.activity.loadingView.dismiss();
        if (object != null) {
            // A non-null result must be a TagResponseBean, or the cast throws.
            this.activity.bindTagData(((TagResponseBean) object).data);
        }
    }

    @Override
    public void onReturnNull(Object object) {
    }

    @Override
    public void onPullFail(Object object) {
    }
}
