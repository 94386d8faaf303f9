/*
 * Background job that pulls new messages from the network for LifeMessageSecondActivity and
 * reports progress through the activity's messageHandler. It reads the last stored fetch time from
 * AppPreferences, asks the DiscoveryApi instance for messages since then, advances that stored
 * time to the newest create_time and queues the result in pendingMessages. Batches under 30 are
 * written to messageDb and cleared here; each outcome posts its own empty message code (7, 9, 17
 * or 1003) for the activity to act on.
 */
package cn.ralvitor.ecalendar.tools.life.message;

import cn.ralvitor.ecalendar.bean.LifeMessageBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.DiscoveryApi;

import java.util.ArrayList;

class ListLoadTask implements Runnable {

    final LifeMessageSecondActivity activity;

    ListLoadTask(LifeMessageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CommonUtils.isNetworkAvailable(activity.context)) {
            // Code 10 is sent only when nothing has been loaded from the database yet.
            if (!activity.hasLocalData)
                activity.messageHandler.sendEmptyMessage(10);
            // The manager is created lazily and kept on the activity for later runs.
            if (activity.messageManager == null) {
                activity.messageManager = DiscoveryApi.getInstance();
            }
            String mCacheKey = AppPreferences.getInstance(activity).getLastGetMsgStopTime();
            ArrayList<LifeMessageBean> times = activity.messageManager.getMsgList(activity.context, mCacheKey);
            if (times != null) {
                if (times.size() > 0) {
                    // Keeps the largest create_time; e.g. times 100, 300, 200 store "300" as the
                    // next starting point.
                    long lastTime = 0;
                    for (int i = 0; i < times.size(); i++) {
                        if (lastTime < times.get(i).create_time) {
                            lastTime = times.get(i).create_time;
                        }
                    }
                    AppPreferences.getInstance(activity).setLastGetMsgStopTime(String.valueOf(lastTime));
                }
                // pendingMessages may already hold earlier entries; the new batch is appended to
                // them.
                activity.pendingMessages.addAll(times);
                // A batch of 30 or more hands off to syncNetworkMessages. Smaller batches are written
                // to the database here.
                if (times.size() >= 30) {
                    activity.syncNetworkMessages();
                } else {
                    if (activity.pendingMessages.size() > 0) {
                        int len = activity.pendingMessages.size();
                        for (int i = 0; i < len; i++) {
                            LifeMessageBean tempMsg = activity.pendingMessages.get(i);
                            // Type-8 entries are not inserted into the database.
                            if (tempMsg.msg_tag == 8) {
                                if (tempMsg.uid != 0)
                                    new StringBuilder().append(tempMsg.uid).toString();
                            } else {
                                activity.messageDb.insertOneMyMessage(new StringBuilder().append(tempMsg.msg_id).toString(), tempMsg.msg_tag,
                                        tempMsg.create_time, tempMsg.msg_status, tempMsg.bean2String(), tempMsg.msg_type,
                                        tempMsg.actionType, "");
                            }
                        }
                        // Clearing after the loop keeps the same entries from being inserted again
                        // on the next run.
                        activity.pendingMessages.clear();
                        activity.messageHandler.sendEmptyMessage(7);
                    } else {
                        activity.messageHandler.sendEmptyMessage(17);
                    }
                }
            } else {
                // A null list posts 1003, while no network at all posts 9.
                activity.messageHandler.sendEmptyMessage(1003);
            }
        } else {
            activity.messageHandler.sendEmptyMessage(9);
        }

    }

}
