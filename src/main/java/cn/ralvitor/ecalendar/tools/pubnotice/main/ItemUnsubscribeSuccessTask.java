/*
 * Runs on the UI thread after a successful unsubscribe. It shows a success toast, then rebuilds
 * the whole list so the item's button and count reflect the state the callback already changed.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 取消关注成功后的动作
 */
class ItemUnsubscribeSuccessTask implements Runnable {

    final ItemUnsubscribeCallback owner;

    ItemUnsubscribeSuccessTask(ItemUnsubscribeCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        CommonUtils.Toast(owner.parent.owner.activity, owner.parent.owner.activity.getString(R.string.unsubscribe_success));
        owner.parent.owner.render();
    }
}
