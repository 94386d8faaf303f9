/*
 * Holds a viewer, the resolved cached file path and the extension to save under. When run on the
 * executor, it requests WRITE_EXTERNAL_STORAGE, and the SaveUrlPermissionCallback it passes
 * performs the copy.
 */
package cn.ralvitor.ecalendar.common.customviews.imageviewer;

import android.Manifest;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.permission.PermissionUtils;

class SaveUrlRunnable implements Runnable {
    final ImageViewer viewer;
    final String url;
    final String extension;

    SaveUrlRunnable(ImageViewer viewer, String url, String extension) {
        this.viewer = viewer;
        this.url = url;
        this.extension = extension;
    }

    @Override
    public void run() {
        PermissionUtils.requestPermissionDialog(viewer, new SaveUrlPermissionCallback(this), viewer.getString(R.string.str_storage), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
