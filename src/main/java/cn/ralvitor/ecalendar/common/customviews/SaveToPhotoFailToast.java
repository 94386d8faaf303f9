/*
 * Run on the UI thread by ImageSaveTask when saving fails, it shows the save-to-photo failure
 * toast with the web view's activity as context.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.content.Context;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class SaveToPhotoFailToast implements Runnable {
    final ImageSaveTask imageSaveTask;

    SaveToPhotoFailToast(ImageSaveTask tasker) {
        this.imageSaveTask = tasker;
    }

    @Override
    public void run() {
        CommonUtils.Toast((Context) imageSaveTask.webView.activity, R.string.save_to_photo_fail);
    }
}
