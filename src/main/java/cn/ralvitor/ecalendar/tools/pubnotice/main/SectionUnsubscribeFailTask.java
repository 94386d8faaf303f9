/*
 * Runs on the UI thread after a failed section unsubscribe and shows a retry toast.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class SectionUnsubscribeFailTask implements Runnable {

    final SectionUnsubscribeCallback owner;

    SectionUnsubscribeFailTask(SectionUnsubscribeCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        CommonUtils.Toast(owner.listener.section.activity, owner.listener.section.activity.getString(R.string.unsubscribe_failed_retry));
    }
}
