/*
 * Handles the result of a credit task upload for the details screen, and does nothing unless the
 * upload reports success. A positive credit count schedules message 101 three seconds later and
 * marks the read task finished. A status of 1000 records the current time as the upload stamp for
 * the ZHWNL_READ task.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import cn.ralvitor.ecalendar.sign.CreditTaskManager;

class SignResultCallback implements CreditTaskManager.UploadTaskCallback {
    final LifeDetailsActivity activity;

    SignResultCallback(LifeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(String result, boolean status) {
        if (status) {
            try {
                JSONObject jo = new JSONObject(result);
                JSONObject data = jo.optJSONObject("data");
                if (data != null) {
                    String task_name = data.optString("task_name");
                    int credits = data.optInt("credits");
                    if (credits > 0) {
                        // Credits go in both arg1 and arg2 and the task name goes in obj; for
                        // example, 5 credits gives arg1 = arg2 = 5.
                        Message msg = this.activity.messageHandler.obtainMessage(101,
                                credits, credits, task_name);
                        this.activity.messageHandler.sendMessageDelayed(msg, 3000L);
                        CreditTaskManager.ifFinishReadTask = true;
                    }
                }
                // Checked separately, so the stamp is saved even when no credits were granted.
                int status_code = jo.optInt("status");
                if (status_code == 1000) {
                    this.activity.taskManager.setTaskUploadTimeStamp("ZHWNL_READ", System.currentTimeMillis());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
