/*
 * Permission result listener for the splash view. After the base handling, it clears
 * permissionChecked, dismisses the guide and starts app init, whatever the results.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.common.permission.PermissionListener;
import cn.ralvitor.ecalendar.common.permission.PermissionResult;

class WeekLoadTask extends PermissionListener {
    final SplashView owner;

    WeekLoadTask(SplashView owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestResults(PermissionResult... results) {
        super.onRequestResults(results);
        owner.permissionChecked = false;
        owner.dismissGuide();
        owner.initApp();
    }
}
