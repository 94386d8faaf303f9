/*
 * Run on the UI thread by ImageSaveTask after the image file is written, it shows the
 * save-to-photo success toast with the web view's activity as context.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.content.Context;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class SaveToPhotoSuccessToast implements Runnable {
    final ImageSaveTask imageSaveTask;

    SaveToPhotoSuccessToast(ImageSaveTask tasker) {
        this.imageSaveTask = tasker;
    }

    @Override
    public void run() {
        CommonUtils.Toast((Context) imageSaveTask.webView.activity, R.string.save_to_photo_success);
    }
}
