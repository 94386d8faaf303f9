/*
 * Runs on the UI thread to toast that the picture was saved, using the activity behind the save
 * task's owner as context.
 */
package cn.ralvitor.ecalendar;

import android.content.Context;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class SavePhotoSuccessToast implements Runnable {
    final SaveImageTask saveTask;

    SavePhotoSuccessToast(SaveImageTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        CommonUtils.Toast((Context) this.saveTask.owner.activity, R.string.save_to_photo_success);
    }
}
