/*
 * Runs on the UI thread after a failed subscribe and shows a retry toast, reaching the activity
 * through the callback, its click listener and the list view.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 订阅失败后的动作
 * 1. Toast提示
 */
class ItemSubscribeFailTask implements Runnable {

    final ItemSubscribeCallback owner;

    ItemSubscribeFailTask(ItemSubscribeCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        CommonUtils.Toast(owner.parent.owner.activity, owner.parent.owner.activity.getString(R.string.subscribe_failed_retry));
    }
}
