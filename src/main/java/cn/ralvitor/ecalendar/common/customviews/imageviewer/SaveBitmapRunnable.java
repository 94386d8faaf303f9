/*
 * Holds a viewer and the bitmap to save. When run on the executor, it only opens the
 * WRITE_EXTERNAL_STORAGE request; the SaveBitmapPermissionCallback it passes does the actual
 * write.
 */
package cn.ralvitor.ecalendar.common.customviews.imageviewer;

import android.Manifest;
import android.graphics.Bitmap;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;

class SaveBitmapRunnable implements Runnable {
    final ImageViewer viewer;
    final Bitmap bitmap;

    SaveBitmapRunnable(ImageViewer viewer, Bitmap bitmap) {
        this.viewer = viewer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        PermissionUtils.requestPermissionDialog(viewer, new SaveBitmapPermissionCallback(this), viewer.getString(R.string.str_storage), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
