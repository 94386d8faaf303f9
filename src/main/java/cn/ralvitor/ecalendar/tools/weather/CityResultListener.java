/*
 * Reacts to a permission request's result. Only when it succeeded does it set hasPermission and
 * start a location request, keyed by this class's name and reporting to the activity's
 * locationCallback.
 */
package cn.ralvitor.ecalendar.tools.weather;

import cn.ralvitor.ecalendar.common.LocationHelper;
import cn.ralvitor.ecalendar.common.permission.PermissionListener;

class CityResultListener extends PermissionListener {
    final ChooseCityActivity activity;

    CityResultListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestGranted(boolean succeed) {
        if (succeed) {
            activity.hasPermission = true;
            LocationHelper.getInstance(activity).startLocation(CityResultListener.class.getName(), activity.locationCallback);
        }
    }
}
