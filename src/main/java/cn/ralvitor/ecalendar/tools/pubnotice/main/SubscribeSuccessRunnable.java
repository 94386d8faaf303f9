/*
 * Runs after a successful subscribe. It shows the subscribe_success toast on the owner's activity,
 * reached through the callback's parent, and then calls render on that owner.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class SubscribeSuccessRunnable implements Runnable {

    final ItemSubscribeCallback controller;

    SubscribeSuccessRunnable(ItemSubscribeCallback controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        CommonUtils.Toast(controller.parent.owner.activity,
                controller.parent.owner.activity.getString(R.string.subscribe_success));
        controller.parent.owner.render();
    }
}
