package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * Shows the network error toast of the publish screen.
 */
class NetErrorToast implements Runnable {
    final LifePublishActivity owner;

    NetErrorToast(LifePublishActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommonUtils.Toast(this.owner.appContext, this.owner.getString(R.string.net_error));
    }
}
