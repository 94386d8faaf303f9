package cn.ralvitor.ecalendar.tools.life.message;

import cn.ralvitor.ecalendar.bean.LifeMessage;

import java.util.ArrayList;

class SecondActivityDeleteRunnable implements Runnable {
    final LifeMessageSecondActivity activity;

    SecondActivityDeleteRunnable(LifeMessageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Loops over a shallow copy so removing from messages does not skip entries.
        ArrayList<LifeMessage> arraylist = (ArrayList<LifeMessage>) activity.messages.clone();
        for (int i = 0; i < arraylist.size(); i++) {
            LifeMessage msg = arraylist.get(i);
            if (msg.selected) {
                // deletedCount is passed with pageIndex to the page queries in
                // SecondActivityLoadRunnable.
                activity.deletedCount++;
                activity.dbManager.deleteMessage(msg.id);
                activity.messages.remove(activity.messages.indexOf(msg));
                activity.handleMessageAction(msg, "delete");
            }
        }
        activity.handler.sendEmptyMessage(15);
    }
}
