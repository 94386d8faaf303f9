package cn.ralvitor.ecalendar.tools.life.message;

import cn.ralvitor.ecalendar.bean.LifeMessage;

class MainActivityMarkReadRunnable implements Runnable {
    final LifeMessageActivity activity;

    MainActivityMarkReadRunnable(LifeMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 0; i < activity.messages.size(); i++) {
            LifeMessage msg = activity.messages.get(i);
            // Only selected messages still at read status 1 are written and set to 2.
            if (msg.selected && msg.readStatus == 1) {
                activity.dbManager.markRead(msg.id);
                msg.readStatus = 2;
                activity.handleMessageAction(msg, "markAsRead");
            }
            // Selection is cleared on every message, written or not.
            msg.selected = false;
        }
        activity.handler.sendEmptyMessage(14);
    }
}
