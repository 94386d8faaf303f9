package cn.ralvitor.ecalendar.tools.life.message;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.LifeMessageBean;
import cn.ralvitor.ecalendar.model.event.MessageTypeEvent;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.DiscoveryApi;
import cn.ralvitor.ecalendar.common.AppPreferences;

import java.util.ArrayList;

class MessageLoadRunnable implements Runnable {
    final LifeMessageActivity activity;

    final boolean isRefresh;

    MessageLoadRunnable(LifeMessageActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void run() {
        // Without a network only message 9 is sent; nothing is fetched and pendingMessages is left
        // as is.
        if (!CommonUtils.isNetworkAvailable(activity)) {
            activity.messageHandler.sendEmptyMessage(9);
            return;
        } else if (!activity.hasLocalData) {
            activity.messageHandler.sendEmptyMessage(10);
        }
        if (activity.messageManager == null) {
            activity.messageManager = DiscoveryApi.getInstance();
        }
        String userId = AppPreferences.getInstance(activity).getLastGetMsgStopTime();
        ArrayList<LifeMessageBean> messages = activity.messageManager.getMsgList(activity, userId);
        if (messages != null && messages.size() > 0) {
            // Stores the newest time in the batch as a string, e.g. times 100, 250 and 180 store
            // "250"; an empty or null batch leaves it unchanged.
            long maxId = 0;
            for (int i = 0; i < messages.size(); i++) {
                if (maxId < messages.get(i).create_time) {
                    maxId = messages.get(i).create_time;
                }
            }
            AppPreferences.getInstance(activity).setLastGetMsgStopTime(String.valueOf(maxId));
        }

        if (messages != null) {
            // pendingMessages builds up across calls: a batch of 30 or more calls loadNetworkMessages
            // again and puts off all database writes.
            activity.pendingMessages.addAll(messages);
            if (messages.size() >= 30) {
                activity.loadNetworkMessages(isRefresh);
            } else {
                if (activity.pendingMessages.size() > 0) {
                    boolean refreshReminder = false;
                    boolean refreshNote = false;
                    for (int i = 0, len = activity.pendingMessages.size(); i < len; i++) {
                        LifeMessageBean msg = activity.pendingMessages.get(i);
                        // Type 8 messages are never inserted here.
                        if (msg.msg_tag == 8) {
                            if (msg.uid != 0) {
                                String targetIdText = msg.uid + "";
                            }
                        } else {
                            activity.database.insertOneMyMessage(msg.msg_id + "", msg.msg_tag, msg.create_time,
                                       msg.msg_status, msg.bean2String(), msg.msg_type, msg.actionType, "");
                            // Refresh flags are gathered only when isRefresh is true; otherwise no
                            // event is posted.
                            if (isRefresh) {
                                if (!refreshReminder && (msg.msg_type == 1 || msg.msg_type == 6)) {
                                    refreshReminder = true;
                                }
                                if (!refreshNote && (msg.msg_type == 2 ||
                                        (msg.msg_type == 8 && TextUtils.equals(msg.actionType, "personal")))) {
                                    refreshNote = true;
                                }
                            }
                        }
                    }
                    activity.pendingMessages.clear();
                    activity.messageHandler.sendEmptyMessage(7);
                    // Both flags post TYPE_ALL, a single flag posts its own type, and neither
                    // posts nothing.
                    if (refreshReminder) {
                        if (refreshNote) {
                            de.greenrobot.event.EventBus.getDefault().post(new MessageTypeEvent(MessageTypeEvent.TYPE_BOTH));
                        } else {
                            de.greenrobot.event.EventBus.getDefault().post(new MessageTypeEvent(MessageTypeEvent.TYPE_COMMENT_AND_REPLY));
                        }
                    } else if (refreshNote) {
                        de.greenrobot.event.EventBus.getDefault().post(new MessageTypeEvent(MessageTypeEvent.TYPE_FOCUS_AND_PRAISE));
                    }
                } else {
                    activity.messageHandler.sendEmptyMessage(17);
                }
            }
        } else {
            // A null fetch sends 1003 and keeps whatever is pending.
            activity.messageHandler.sendEmptyMessage(1003);
        }
    }
}
