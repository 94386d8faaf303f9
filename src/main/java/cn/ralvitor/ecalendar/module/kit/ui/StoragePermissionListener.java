/*
 * Acts on the outcome of a permission request for the garbage-cleaning activity, either closing it
 * or going on to scan or show results.
 */
package cn.ralvitor.ecalendar.module.kit.ui;

import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.permission.PermissionListener;

class StoragePermissionListener extends PermissionListener {

    final CleanGarbageActivity activity;

    StoragePermissionListener(CleanGarbageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestGranted(boolean granted) {
        // A denied request closes the activity and scans nothing.
        if (!granted) {
            activity.finishActivity();
            return;
        }
        long cleanTime = CalendarPrefs.getInstance(activity).getCleanAllGarbageTime();
        // 5 * 60 * 1000 ms is five minutes; a full clean recorded more recently skips the scan and
        // shows a result of 0L.
        if (System.currentTimeMillis() - cleanTime > 5 * 60 * 1000) {
            activity.mPresenter.scanGarbage();
        } else {
            activity.goToResult(0L);
        }
    }
}
