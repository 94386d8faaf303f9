package cn.ralvitor.ecalendar.tools.life.message;

import cn.ralvitor.ecalendar.bean.LifeMessageBean;

import java.util.ArrayList;

class MainActivityDeleteRunnable implements Runnable {
    final LifeMessageActivity activity;

    MainActivityDeleteRunnable(LifeMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Loops over a shallow copy so removing from messages does not skip entries.
        ArrayList<LifeMessageBean> arraylist = (ArrayList<LifeMessageBean>) activity.messageList.clone();
        for (int i = 0; i < arraylist.size(); i++) {
            LifeMessageBean msg = arraylist.get(i);
            if (msg.isChecked) {
                // pageOffset rises once for each message removed here.
                activity.pageOffset++;
                activity.database.deleteOneMyMessage(msg.id);
                activity.messageList.remove(activity.messageList.indexOf(msg));
                activity.trackMessageClick(msg, "delete");
            }
        }
        activity.messageHandler.sendEmptyMessage(15);
    }
}
