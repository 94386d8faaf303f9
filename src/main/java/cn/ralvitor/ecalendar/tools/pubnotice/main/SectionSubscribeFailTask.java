/*
 * Runs on the UI thread after a failed section subscribe and shows a retry toast through the
 * section's activity.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 关注失败后的动作
 * 1. Toast提示
 */
class SectionSubscribeFailTask implements Runnable {

    final SectionSubscribeCallback owner;

    SectionSubscribeFailTask(SectionSubscribeCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        CommonUtils.Toast(owner.listener.section.activity, owner.listener.section.activity.getString(R.string.subscribe_failed_retry));
    }
}
