package cn.ralvitor.ecalendar.tools.life.message;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.tools.life.DiscoveryHelper;

import org.json.JSONException;
import org.json.JSONObject;

class SecondActivityTaskCreditThread extends Thread {
    final LifeMessageSecondActivity activity;

    final String sessionId;

    final String userId;

    final String taskKey;

    final String extra;

    SecondActivityTaskCreditThread(LifeMessageSecondActivity activity, String sessionId, String userId, String taskKey, String extra) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.userId = userId;
        this.taskKey = taskKey;
        this.extra = extra;
    }

    @Override
    public void run() {
        try {
            // Set before the request, so it stays true even when the call fails or returns
            // nothing.
            activity.commentSending = true;
            String result = DiscoveryHelper.getInstance().puslishOneComment(activity.context, sessionId, userId, taskKey, extra);
            if (!TextUtils.isEmpty(result)) {
                JSONObject obj = new JSONObject(result);
                int status = obj.optInt("status");
                // Only status 1000 counts as success, and message 6 is sent even if no data or
                // credits follow.
                if (status == 1000) {
                    activity.messageHandler.sendEmptyMessage(6);
                    JSONObject data = obj.optJSONObject("data");
                    if (data != null) {
                        String taskName = data.optString("task_name");
                        int credits = data.optInt("credits");
                        if (credits > 0) {
                            // Credits go in both arg1 and arg2 and the task name in obj; nothing
                            // is sent for zero or negative credits.
                            activity.messageHandler.obtainMessage(11, credits, credits, taskName).sendToTarget();
                        }
                    }
                } else {
                    // The int status is boxed into obj, since obtainMessage has no overload taking
                    // a single int.
                    activity.messageHandler.obtainMessage(3001, obj.optInt("status")).sendToTarget();
                }
            } else {
                activity.messageHandler.sendEmptyMessage(3002);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.messageHandler.sendEmptyMessage(3001);
        }
    }
}
