/*
 * Mirrors the subscribe callback for unsubscribing. On success it resets the item to unsubscribed
 * and lowers its local participant count, then re-renders on the UI thread; on failure it shows a
 * retry toast there.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

/**
 * 内容项目关注布局 - 取消关注动作
 * 1. 网络请求完成后
 */
class ItemUnsubscribeCallback implements PublicNoticeManager.SimpleCallback {

    final ChallengeTask item;
    final ItemClickListener parent;

    ItemUnsubscribeCallback(ItemClickListener parent, ChallengeTask item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onComplete(boolean isSuccess) {
        if (isSuccess) {
            // 更新缓存数据，刷新列表项
            item.state = 0;
            // For example a count of 1 drops to 0, and render then hides the count line.
            item.ptcp_count--;  // 本地缓存的数字也更新下
            parent.owner.activity.runOnUiThread(new ItemUnsubscribeSuccessTask(this));
        } else {
            // 失败后的处理
            parent.owner.activity.runOnUiThread(new ItemUnsubscribeFailTask(this));
        }
    }
}
