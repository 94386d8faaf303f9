/*
 * On the UI thread, reports a failed download with a network-error toast and switches the result
 * screen to its failed view.
 */
package cn.ralvitor.ecalendar.tools.dream;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class NetErrorTask implements Runnable {

    final DreamDownloadListener listener;

    NetErrorTask(DreamDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CommonUtils.Toast(listener.activity.activity,
                listener.activity.getString(R.string.netException));
        listener.activity.showFailedView();
    }

}
