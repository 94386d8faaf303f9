/*
 * Runnable that shows the save-to-photo success toast on the detail activity, reached through its
 * SaveImageTask, which posts it with runOnUiThread.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 保存成功通知
 */
class SaveSuccessToastRunnable implements Runnable {

    final SaveImageTask parent;

    SaveSuccessToastRunnable(SaveImageTask task) {
        parent = task;
    }

    @Override
    public void run() {
        CommonUtils.Toast(parent.parent.owner.activity, R.string.save_to_photo_success);
    }
}
