/*
 * Handles the storage-permission result for saving a bitmap. On grant it calls saveBitmapToGallery
 * on the viewer, passing the bitmap held by the wrapped runnable; on denial it shows the
 * permission-failure toast through that same viewer.
 */
package cn.ralvitor.ecalendar.common.customviews.imageviewer;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.permission.PermissionCallback;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class SaveBitmapPermissionCallback extends PermissionCallback {
    final SaveBitmapRunnable runnable;

    SaveBitmapPermissionCallback(SaveBitmapRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(boolean success) {
        super.onResult(success);
        if (success) {
            runnable.viewer.saveBitmapToGallery(runnable.bitmap);
        } else {
            CommonUtils.Toast(runnable.viewer, runnable.viewer.getString(R.string.permission_fix_read_phone_state_simple_fail));
        }
    }
}
