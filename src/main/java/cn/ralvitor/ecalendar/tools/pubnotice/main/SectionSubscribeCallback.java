/*
 * Handles the subscribe result for a section row. Success marks the item subscribed and adds one
 * to its local count, e.g. 5 becomes 6, before the section is re-rendered on the UI thread.
 * Failure posts a retry toast.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

/**
 * 内容项目关注布局 - 关注动作
 * 1. 网络请求完成后
 */
class SectionSubscribeCallback implements PublicNoticeManager.SimpleCallback {

    final ChallengeTask item;
    final SectionClickListener listener;

    SectionSubscribeCallback(SectionClickListener listener, ChallengeTask item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onComplete(boolean isSuccess) {
        if (isSuccess) {
            // 更新缓存数据，刷新列表项
            item.state = 1;
            item.ptcp_count++;  // 本地缓存的数字也更新下
            listener.section.activity.runOnUiThread(new SectionSubscribeSuccessTask(this));
        } else {
            // 失败后的处理
            listener.section.activity.runOnUiThread(new SectionSubscribeFailTask(this));
        }
    }
}
