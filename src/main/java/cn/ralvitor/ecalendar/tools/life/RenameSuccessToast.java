/*
 * Runnable that wraps a CommonUtils toast built from the publish activity's appContext and its
 * rename_nice_success string, so the toast can be queued and run later.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * Shows the rename-success toast of the publish screen.
 */
class RenameSuccessToast implements Runnable {
    final LifePublishActivity owner;

    RenameSuccessToast(LifePublishActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommonUtils.Toast(this.owner.appContext, this.owner.getString(R.string.rename_nice_success));
    }
}
