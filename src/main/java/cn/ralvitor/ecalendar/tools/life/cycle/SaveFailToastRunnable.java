/*
 * Runnable that shows the save-to-photo failure toast on the detail activity, which it reaches
 * through the save task and that task's click listener.
 */
package cn.ralvitor.ecalendar.tools.life.cycle;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 保存失败通知
 */
class SaveFailToastRunnable implements Runnable {

    final SaveImageTask parent;

    SaveFailToastRunnable(SaveImageTask task) {
        parent = task;
    }

    @Override
    public void run() {
        CommonUtils.Toast(parent.parent.owner.activity, R.string.save_to_photo_fail);
    }
}
