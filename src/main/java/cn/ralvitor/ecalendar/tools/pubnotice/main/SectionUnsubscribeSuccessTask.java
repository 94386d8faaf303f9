/*
 * Runs on the UI thread after a successful section unsubscribe. Unlike the subscribe case, it
 * re-renders the topics first and shows the success toast afterwards.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 取消关注成功后的动作
 */
class SectionUnsubscribeSuccessTask implements Runnable {

    final SectionUnsubscribeCallback owner;

    SectionUnsubscribeSuccessTask(SectionUnsubscribeCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        owner.listener.section.renderTopics();
        CommonUtils.Toast(owner.listener.section.activity, owner.listener.section.activity.getString(R.string.unsubscribe_success));
    }
}
