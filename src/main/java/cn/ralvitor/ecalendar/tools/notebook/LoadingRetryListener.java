/*
 * Handles the loading view's retry action. It shows the spinner again and restarts the location
 * request, tagged with this class's name and reported to the activity's location listener.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import cn.ralvitor.ecalendar.common.LocationHelper;
import cn.ralvitor.ecalendar.common.LoadingView;

class LoadingRetryListener implements LoadingView.LoadingListener {
    final AddressSelectActivity activity;

    LoadingRetryListener(AddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadingView.showLoading();
        LocationHelper.getInstance(activity.context).startLocation(LoadingRetryListener.class.getName(), activity.locationListener);
    }
}
