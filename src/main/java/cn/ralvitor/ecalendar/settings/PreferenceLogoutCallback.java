/*
 * Callback for a PreferenceSettingActivity data task that shows the loading view at start and
 * dismisses it on failure or success. A failure shows a network toast and keeps the screen open. A
 * success logs a click event, posts TagsChangedEvent on the default EventBus and closes the
 * screen. Cancel, null-return and pull-failure notifications do nothing.
 */
package cn.ralvitor.ecalendar.settings;

import android.widget.Toast;

import cn.ralvitor.ecalendar.event.TagsChangedEvent;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.life.R;

class PreferenceLogoutCallback implements BaseDataTask.DataCallback {
    final PreferenceSettingActivity activity;

    PreferenceLogoutCallback(PreferenceSettingActivity activity) {
        this.activity = activity;
    }

    @Override // cn.ralvitor.ecalendar.common.callback.BaseDataTask.DataCallback
    public void onTaskCancel() {
    }

    @Override // cn.ralvitor.ecalendar.common.callback.BaseDataTask.DataCallback
    public void onStart(Object tag) {
        this.activity.loadingView.showLoading();
    }

    @Override // cn.ralvitor.ecalendar.common.callback.BaseDataTask.DataCallback
    public void onFail(Object tag) {
        this.activity.loadingView.dismiss();
        Toast.makeText(this.activity, R.string.network_unstable, Toast.LENGTH_SHORT).show();
    }

    @Override // cn.ralvitor.ecalendar.common.callback.BaseDataTask.DataCallback
    public void onSuccess(Object object) {
        TongjiHelper.eventTongji("click", -404L, 25, 0, "", "");
        this.activity.loadingView.dismiss();
        // Because the event is posted before close(), subscribers hear of the tag change even
        // though this screen is about to go away.
        de.greenrobot.event.EventBus.getDefault().post(new TagsChangedEvent());
        this.activity.close();
    }

    @Override // cn.ralvitor.ecalendar.common.callback.BaseDataTask.DataCallback
    public void onReturnNull(Object object) {
    }

    @Override // cn.ralvitor.ecalendar.common.callback.BaseDataTask.DataCallback
    public void onPullFail(Object object) {
    }
}
