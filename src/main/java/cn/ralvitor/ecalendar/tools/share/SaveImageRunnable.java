/*
 * Background task that picks a folder on external storage and writes the bitmap there. It then
 * asks the media scanner to index the new file and posts the outcome to the activity handler for a
 * toast.
 */
package cn.ralvitor.ecalendar.tools.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.io.File;

/**
 * Saves the bitmap to shared storage and reports back through mHandler: 3 when a path came back,
 * 2 otherwise.
 */
class SaveImageRunnable implements Runnable {
    final Bitmap bitmap;
    final ShareGalleryActivity activity;

    SaveImageRunnable(ShareGalleryActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            // The camera folder is preferred. If it is missing and cannot be created, the pictures
            // folder is used instead, and that folder is created if absent.
            File cameraFile = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

            String storePath;
            // An existing camera folder is used directly without trying to create anything.
            if (!cameraFile.exists()) {
                if (cameraFile.mkdirs()) {
                    storePath = cameraFile.getAbsolutePath();
                } else {
                    File pictureFile = new File(Environment.getExternalStorageDirectory() + "/Pictures");

                    if (!pictureFile.exists()) {
                        pictureFile.mkdirs();
                    }

                    storePath = pictureFile.getAbsolutePath();
                }
            } else {
                storePath = cameraFile.getAbsolutePath();
            }
            String filePath = CommonUtils.saveBitmap(storePath, bitmap);
            if (!TextUtils.isEmpty(filePath)) {
                // The scan broadcast goes out only for a non-empty path, so gallery apps can list
                // the saved image.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(filePath)));
                activity.sendBroadcast(intent);
            }

            // An empty path means nothing was saved, which gets message 2 too.
            activity.handler.sendEmptyMessage(TextUtils.isEmpty(filePath) ? 2 : 3);
        } catch (Exception e) {
            // Any exception from storage access or saving is reported as message 2, the failure
            // toast.
            e.printStackTrace();
            activity.handler.sendEmptyMessage(2);
        }
    }
}
