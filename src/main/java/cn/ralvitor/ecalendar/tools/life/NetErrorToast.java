package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * Shows the network error toast anchored to the activity's root view.
 */
class NetErrorToast implements Runnable {
    final ToastHost owner;

    NetErrorToast(ToastHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommonUtils.showToast(this.owner.fragment.activity.rootView, this.owner.fragment.activity.getString(R.string.net_error));
    }
}
