/*
 * Requests location permissions for MainActivity, refreshing the life fragment first when
 * refreshFirst is set, and records when the request was made.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;

class LocatePermissionRunnable implements Runnable {
    final MainActivity activity;
    final boolean refreshFirst;
    final String[] permissions;

    LocatePermissionRunnable(MainActivity activity, boolean refreshFirst, String[] permissions) {
        this.activity = activity;
        this.refreshFirst = refreshFirst;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        if (this.refreshFirst) {
            this.activity.showLifeFragment(false);
        }
        // Results go to RefreshTask2; each run then saves the current time in milliseconds under
        // locate_check_permission_time.
        PermissionUtils.requestEachPermissions(this.activity.context, new RefreshTask2(this), this.permissions);
        CalendarPrefs.getInstance(this.activity.context).saveLongApply("locate_check_permission_time", System.currentTimeMillis());
    }
}
