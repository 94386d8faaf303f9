package cn.ralvitor.ecalendar.tools.life.message;

import cn.ralvitor.ecalendar.bean.LifeMessageBean;

class SecondActivityMarkReadRunnable implements Runnable {
    final LifeMessageSecondActivity activity;

    SecondActivityMarkReadRunnable(LifeMessageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 0; i < activity.messages.size(); i++) {
            LifeMessageBean msg = activity.messages.get(i);
            // Only selected messages still at read status 1 are written and set to 2.
            if (msg.isChecked && msg.msg_status == 1) {
                activity.messageDb.updateOnMsg2Read(msg.id);
                msg.msg_status = 2;
                activity.reportMessageStat(msg, "markAsRead");
            }
            // Selection is cleared on every message, written or not.
            msg.isChecked = false;
        }
        activity.messageHandler.sendEmptyMessage(14);
    }
}
