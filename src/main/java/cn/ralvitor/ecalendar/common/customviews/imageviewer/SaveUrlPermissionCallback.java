/*
 * Handles the storage-permission result for saving a cached file. On grant it calls
 * copyFileToPictures with the wrapped runnable's path and extension; on denial it shows the
 * permission-failure toast through the viewer.
 */
package cn.ralvitor.ecalendar.common.customviews.imageviewer;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class SaveUrlPermissionCallback extends PermissionCallback {
    final SaveUrlRunnable runnable;

    SaveUrlPermissionCallback(SaveUrlRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(boolean success) {
        super.onResult(success);
        if (success) {
            runnable.viewer.copyFileToPictures(runnable.url, runnable.extension);
        } else {
            CommonUtils.Toast(runnable.viewer, runnable.viewer.getString(R.string.permission_fix_read_phone_state_simple_fail));
        }
    }
}
