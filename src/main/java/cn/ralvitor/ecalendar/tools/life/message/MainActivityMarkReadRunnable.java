package cn.ralvitor.ecalendar.tools.life.message;

import cn.ralvitor.ecalendar.bean.LifeMessageBean;

class MainActivityMarkReadRunnable implements Runnable {
    final LifeMessageActivity activity;

    MainActivityMarkReadRunnable(LifeMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 0; i < activity.messageList.size(); i++) {
            LifeMessageBean msg = activity.messageList.get(i);
            // Only selected messages still at read status 1 are written and set to 2.
            if (msg.isChecked && msg.msg_status == 1) {
                activity.database.updateOnMsg2Read(msg.id);
                msg.msg_status = 2;
                activity.trackMessageClick(msg, "markAsRead");
            }
            // Selection is cleared on every message, written or not.
            msg.isChecked = false;
        }
        activity.messageHandler.sendEmptyMessage(14);
    }
}
