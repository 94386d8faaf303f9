package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * Shows the rename-success toast anchored to the activity's root view.
 */
class RenameSuccessToast implements Runnable {
    final ToastHost owner;

    RenameSuccessToast(ToastHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommonUtils.showToast(this.owner.fragment.activity.rootView, this.owner.fragment.activity.getString(R.string.rename_nice_success));
    }
}
