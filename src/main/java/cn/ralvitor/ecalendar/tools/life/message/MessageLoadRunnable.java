package cn.ralvitor.ecalendar.tools.life.message;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.LifeMessage;
import cn.ralvitor.ecalendar.model.event.MessageTypeEvent;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.NoteApiClient;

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
            activity.handler.sendEmptyMessage(9);
            return;
        } else if (!activity.isRefreshing) {
            activity.handler.sendEmptyMessage(10);
        }
        if (activity.noteApiClient == null) {
            activity.noteApiClient = NoteApiClient.getInstance();
        }
        String userId = activity.preferences.getUserId();
        ArrayList<LifeMessage> messages = activity.noteApiClient.fetchMessages(activity, userId);
        if (messages != null && messages.size() > 0) {
            // Stores the newest time in the batch as a string, e.g. times 100, 250 and 180 store
            // "250"; an empty or null batch leaves it unchanged.
            long maxId = 0;
            for (int i = 0; i < messages.size(); i++) {
                if (maxId < messages.get(i).time) {
                    maxId = messages.get(i).time;
                }
            }
            activity.preferences.setLastMessageTime(String.valueOf(maxId));
        }

        if (messages != null) {
            // pendingMessages builds up across calls: a batch of 30 or more calls syncMessages
            // again and puts off all database writes.
            activity.pendingMessages.addAll(messages);
            if (messages.size() >= 30) {
                activity.syncMessages(isRefresh);
            } else {
                if (activity.pendingMessages.size() > 0) {
                    boolean refreshReminder = false;
                    boolean refreshNote = false;
                    for (int i = 0, len = activity.pendingMessages.size(); i < len; i++) {
                        LifeMessage msg = activity.pendingMessages.get(i);
                        // Type 8 messages are never inserted here.
                        if (msg.type == 8) {
                            if (msg.targetId != 0) {
                                String targetIdText = msg.targetId + "";
                            }
                        } else {
                            activity.dbManager.insertMessage(msg.serverId + "", msg.type, msg.time,
                                       msg.readStatus, msg.getContent(), msg.subType, msg.scope, "");
                            // Refresh flags are gathered only when isRefresh is true; otherwise no
                            // event is posted.
                            if (isRefresh) {
                                if (!refreshReminder && (msg.subType == 1 || msg.subType == 6)) {
                                    refreshReminder = true;
                                }
                                if (!refreshNote && (msg.subType == 2 ||
                                        (msg.subType == 8 && TextUtils.equals(msg.scope, "personal")))) {
                                    refreshNote = true;
                                }
                            }
                        }
                    }
                    activity.pendingMessages.clear();
                    activity.handler.sendEmptyMessage(7);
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
                    activity.handler.sendEmptyMessage(17);
                }
            }
        } else {
            // A null fetch sends 1003 and keeps whatever is pending.
            activity.handler.sendEmptyMessage(1003);
        }
    }
}
