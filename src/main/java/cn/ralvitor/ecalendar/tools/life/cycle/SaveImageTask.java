/*
 * Renders the detail activity's selected page to a bitmap, saves it under external storage and
 * reports the result with a toast. It uses DCIM/Camera, creating it if needed, and falls back to
 * Pictures when that folder cannot be made. It then asks the media scanner to index the saved
 * file. Toasts are posted through runOnUiThread.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.MainBgView;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.io.File;

/**
 * 保存图片任务
 */
class SaveImageTask implements Runnable {

    final SavePhotoClickListener parent;

    SaveImageTask(SavePhotoClickListener listener) {
        parent = listener;
    }

    @Override
    public void run() {
        try {
            File file = new File(Environment.getExternalStorageDirectory()
                    + "/DCIM/Camera");
            String path;
            // A folder that already exists is used as is; only a failed mkdirs switches to
            // Pictures, whose own mkdirs result is not checked.
            if (!file.exists()) {
                if (file.mkdirs()) {
                    path = file.getAbsolutePath();
                } else {
                    File pictures = new File(Environment.getExternalStorageDirectory()
                            + "/Pictures");
                    if (!pictures.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        pictures.mkdirs();
                    }
                    path = pictures.getAbsolutePath();
                }
            } else {
                path = file.getAbsolutePath();
            }

            // false is passed to saveMainBgView here, while the screenshot runnable passes true
            // for its temporary shot.
            String bg_path = CommonUtils.saveBitmap(path, ScreenShotUtil.saveMainBgView(parent.owner.getApplicationContext(),
                    ((MainBgView) parent.owner.flowView.getNowSelectView()).getRoot(), false));
            if (!TextUtils.isEmpty(bg_path)) {
                // The scan broadcast lets media apps see the new file; it is skipped when no path
                // came back.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(bg_path));
                scanIntent.setData(uri);
                parent.owner.sendBroadcast(scanIntent);
            }

            // The success toast is posted only when a path was returned. An empty path or an
            // exception leads to the failure toast.
            if (TextUtils.isEmpty(bg_path)) {
                parent.owner.runOnUiThread(new SaveFailToastRunnable(this));
                return;
            }
            parent.owner.runOnUiThread(new SaveSuccessToastRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
            parent.owner.runOnUiThread(new SaveFailToastRunnable(this));
        }
    }
}
