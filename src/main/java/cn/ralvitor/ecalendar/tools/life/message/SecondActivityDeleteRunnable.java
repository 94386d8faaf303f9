package cn.ralvitor.ecalendar.tools.life.message;

import cn.ralvitor.ecalendar.bean.LifeMessageBean;

import java.util.ArrayList;

class SecondActivityDeleteRunnable implements Runnable {
    final LifeMessageSecondActivity activity;

    SecondActivityDeleteRunnable(LifeMessageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Loops over a shallow copy so removing from messages does not skip entries.
        ArrayList<LifeMessageBean> arraylist = (ArrayList<LifeMessageBean>) activity.messages.clone();
        for (int i = 0; i < arraylist.size(); i++) {
            LifeMessageBean msg = arraylist.get(i);
            if (msg.isChecked) {
                // offset is passed with page to the page queries in
                // SecondActivityLoadRunnable.
                activity.offset++;
                activity.messageDb.deleteOneMyMessage(msg.id);
                activity.messages.remove(activity.messages.indexOf(msg));
                activity.reportMessageStat(msg, "delete");
            }
        }
        activity.messageHandler.sendEmptyMessage(15);
    }
}
