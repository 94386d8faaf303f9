/*
 * Runs on the UI thread after a failed unsubscribe and shows a retry toast through the list view's
 * activity.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 取消关注失败后的动作
 * 1. Toast提示
 */
class ItemUnsubscribeFailTask implements Runnable {

    final ItemUnsubscribeCallback owner;

    ItemUnsubscribeFailTask(ItemUnsubscribeCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        CommonUtils.Toast(owner.parent.owner.activity, owner.parent.owner.activity.getString(R.string.unsubscribe_failed_retry));
    }
}
