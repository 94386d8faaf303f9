/*
 * Reacts to the answer of a location permission request for AddressSelectActivity. When it is
 * granted, it marks the permission as held, hides the permission prompt, shows the loading view
 * and starts a location request.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.view.View;

import cn.ralvitor.ecalendar.common.LocationHelper;
import cn.ralvitor.ecalendar.common.permission.PermissionListener;

class AddressLoadCallback extends PermissionListener {
    final AddressSelectActivity activity;

    AddressLoadCallback(AddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestGranted(boolean isGranted) {
        // On a denial nothing changes, so the permission layout stays visible and hasPermission
        // keeps its earlier value.
        if (isGranted) {
            activity.hasPermission = true;
            activity.permissionLayout.setVisibility(View.GONE);
            activity.loadingView.showLoading();
            LocationHelper.getInstance(this.activity.context).startLocation(AddressLoadCallback.class.getName(), activity.locationListener);
        }
    }
}
