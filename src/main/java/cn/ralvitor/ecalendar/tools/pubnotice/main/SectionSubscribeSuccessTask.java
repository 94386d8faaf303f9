/*
 * Runs on the UI thread after a successful section subscribe. It toasts success, then calls
 * renderTopics so the row shows the state the callback already changed.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class SectionSubscribeSuccessTask implements Runnable {

    final SectionSubscribeCallback owner;

    SectionSubscribeSuccessTask(SectionSubscribeCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        CommonUtils.Toast(owner.listener.section.activity, owner.listener.section.activity.getString(R.string.subscribe_success));
        owner.listener.section.renderTopics();
    }
}
