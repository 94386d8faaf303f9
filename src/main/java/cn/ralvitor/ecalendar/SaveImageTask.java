/*
 * Saves a snapshot of the main screen's current picture view into a gallery folder, then reports
 * the outcome with a toast posted to the UI thread. The folder is DCIM/Camera on external storage
 * when it exists or can be created, otherwise Pictures.
 */
package cn.ralvitor.ecalendar;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.io.File;

class SaveImageTask implements Runnable {
    final MainButtonClickListener owner;

    SaveImageTask(MainButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            File savePath = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
            String path = "";
            if (savePath.exists()) {
                path = savePath.getAbsolutePath();
            } else if (savePath.mkdirs()) {
                path = savePath.getAbsolutePath();
            } else {
                // Pictures is the fallback; its path is used even if mkdirs fails there.
                savePath = new File(Environment.getExternalStorageDirectory() + "/Pictures");
                if (!savePath.exists()) {
                    savePath.mkdirs();
                }
                path = savePath.getAbsolutePath();
            }
            // The view is first written to a file by ScreenShotUtil, then copied into the chosen
            // folder; path becomes the location CommonUtils returns.
            path = CommonUtils.copyFileTo(path, ScreenShotUtil.saveMainBgViewToFile(this.owner.activity.getApplicationContext(), ((MainBgView) this.owner.activity.flipper.getCurrentView()).getRootView(), false));
            // The media scanner is only told about a non-empty path, but the success toast below
            // is shown either way.
            if (!TextUtils.isEmpty(path)) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(path)));
                this.owner.activity.context.sendBroadcast(intent);
            }
            this.owner.activity.runOnUiThread(new SavePhotoSuccessToast(this));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a current view that is null or not a MainBgView, shows the
            // failure toast instead.
            this.owner.activity.runOnUiThread(new SavePhotoFailToast(this));
        }
    }
}
