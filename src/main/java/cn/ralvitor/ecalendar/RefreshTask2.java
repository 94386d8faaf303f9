/*
 * Continues app startup once a permission request returns. It may start a location lookup, then
 * initialises location, hides the permission screen, resumes startup and refreshes the main
 * fragment's weather.
 */
package cn.ralvitor.ecalendar;

import android.view.View;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.LocationHelper;
import cn.ralvitor.ecalendar.common.permission.PermissionListener;
import cn.ralvitor.ecalendar.common.permission.PermissionResult;

class RefreshTask2 extends PermissionListener {
    final LocatePermissionRunnable owner;

    RefreshTask2(LocatePermissionRunnable locatePermissionRunnable) {
        owner = locatePermissionRunnable;
    }

    @Override
    public void onRequestResults(PermissionResult... permissionResults) {
        super.onRequestResults(permissionResults);
        // At least four results are required, and only slots 2 and 3 count. A grant in either one
        // locates the city now.
        if (permissionResults.length > 3 && (permissionResults[2].granted
                || permissionResults[3].granted)) {
            //成功
            LocationHelper.getInstance(owner.activity.context.getApplicationContext()).startLocation(RefreshTask2.class.getName(), ApplicationManager.getInstance().locationUtilsListener);
        }
        // These steps run whatever the results are, so a denial still lets startup continue, just
        // without the immediate location request.
        owner.activity.initLocation();
        if (owner.activity.permissionLayout != null) {
            owner.activity.permissionLayout.removeAllViews();
            owner.activity.permissionLayout.setVisibility(View.GONE);
        }
        owner.activity.continueStartup();
        // The weather refresh is skipped when mainFragment has not been set.
        if (owner.activity.mainFragment != null) {
            owner.activity.mainFragment.refreshWeather();
        }
    }
}
