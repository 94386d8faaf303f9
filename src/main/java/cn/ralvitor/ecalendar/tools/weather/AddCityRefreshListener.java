/*
 * Handles pull-to-refresh on the city list: the pull indicator is closed at once, a toast is shown
 * without network, and otherwise a full weather reload starts unless one is already running.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;

import cn.ralvitor.ecalendar.common.customviews.PullToRefreshRelativeLayout;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class AddCityRefreshListener implements PullToRefreshRelativeLayout.PullRefreshListener {
    final AddCityActivity activity;

    AddCityRefreshListener(AddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullToResfresh() {
        activity.refreshLayout.onRefreshComplete();
        if (!CommonUtils.isNetworkAvailable(activity.activity)) {
            CommonUtils.Toast((Context) activity.activity, R.string.syn_nonetwork);
            return;
        }
        // The updating flag blocks a second reload until CityDataListener clears it. Edit mode is
        // left first, and cancel is cleared so that new results are stored.
        if (!activity.updating) {
            if (activity.editMode) {
                activity.toggleEditMode();
            }
            activity.updating = true;
            activity.weatherManager.setIsCancelUpdate(false);
            activity.getWeaterInfo(true, "", "");
        }
    }

    @Override
    public void onPageNoChanged() {
    }
}
