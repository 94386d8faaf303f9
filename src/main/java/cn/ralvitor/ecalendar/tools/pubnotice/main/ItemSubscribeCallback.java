/*
 * Receives the result of a subscribe request. On success it marks the item subscribed and raises
 * its local participant count on the calling thread, then posts the UI follow-up; on failure it
 * posts a retry toast.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

/**
 * 内容项目关注布局 - 关注动作
 * 1. 网络请求完成后
 */
class ItemSubscribeCallback implements PublicNoticeManager.SimpleCallback {

    final ChallengeTask item;
    final ItemClickListener parent;

    ItemSubscribeCallback(ItemClickListener parent, ChallengeTask item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onComplete(boolean isSuccess) {
        if (isSuccess) {
            // 更新缓存数据，刷新列表项
            item.state = 1;
            item.ptcp_count++;  // 本地缓存的数字也更新下
            // runOnUiThread runs the task at once when already on the UI thread and otherwise
            // queues it there.
            parent.owner.activity.runOnUiThread(new SubscribeSuccessRunnable(this));
        } else {
            // 失败后的处理
            parent.owner.activity.runOnUiThread(new ItemSubscribeFailTask(this));
        }
    }
}
