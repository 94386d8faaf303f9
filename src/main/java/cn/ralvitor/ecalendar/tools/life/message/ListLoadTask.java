package cn.ralvitor.ecalendar.tools.life.message;

import cn.ralvitor.ecalendar.bean.LifeMessage;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.NoteApiClient;

import java.util.ArrayList;

/**
 * Fetches messages newer than the stored cache key. It then either triggers a full refresh or
 * writes them to the local database.
 */
class ListLoadTask implements Runnable {

    final LifeMessageSecondActivity activity;

    ListLoadTask(LifeMessageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without network, only message 9 is sent.
        if (CommonUtils.isNetworkAvailable(activity.context)) {
            // Silent loads skip message 10.
            if (!activity.isSilentLoad)
                activity.handler.sendEmptyMessage(10);
            if (activity.apiClient == null) {
                activity.apiClient = NoteApiClient.getInstance();
            }
            String mCacheKey = activity.preferences.getLastMessageTime();
            ArrayList<LifeMessage> times = activity.apiClient.getMessages(activity.context, mCacheKey);
            if (times != null) {
                if (times.size() > 0) {
                    // Stores the newest time as the next cache key; for example, times 100, 300
                    // and 200 store "300". It starts at 0, so a batch with no positive time stores
                    // "0".
                    long lastTime = 0;
                    for (int i = 0; i < times.size(); i++) {
                        if (lastTime < times.get(i).time) {
                            lastTime = times.get(i).time;
                        }
                    }
                    activity.preferences.setLastMessageTime(String.valueOf(lastTime));
                }
                activity.messages.addAll(times);
                // A batch of 30 or more hands off to refreshMessages. Smaller batches are written
                // to the database here.
                if (times.size() >= 30) {
                    activity.refreshMessages();
                } else {
                    if (activity.messages.size() > 0) {
                        int len = activity.messages.size();
                        for (int i = 0; i < len; i++) {
                            LifeMessage tempMsg = (LifeMessage) activity.messages.get(i);
                            // Type 8 messages are not stored.
                            if (tempMsg.type == 8) {
                                if (tempMsg.notifyId != 0)
                                    new StringBuilder().append(tempMsg.notifyId).toString();
                            } else {
                                activity.dbManager.insertMessage(new StringBuilder().append(tempMsg.messageId).toString(), tempMsg.type,
                                        tempMsg.time, tempMsg.readState, tempMsg.getData(), tempMsg.subType,
                                        tempMsg.sourceType, "");
                            }
                        }
                        // Clearing after inserting keeps the next run from inserting the same
                        // messages again.
                        activity.messages.clear();
                        activity.handler.sendEmptyMessage(7);
                    } else {
                        activity.handler.sendEmptyMessage(17);
                    }
                }
            } else {
                // A null result sends 1003. An empty result with nothing pending sends 17.
                activity.handler.sendEmptyMessage(1003);
            }
        } else {
            activity.handler.sendEmptyMessage(9);
        }

    }

}
