/*
 * Background thread that asks DiscoveryHelper to delete a feedback entry, passing the position as
 * a string, and reports the outcome to the activity's handler.
 */
package cn.ralvitor.ecalendar.settings;

import android.os.Message;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.life.DiscoveryHelper;

import org.json.JSONObject;

class FeedBackDeleteThread extends Thread {
    final FeedBackListActivity activity;
    final int position;

    FeedBackDeleteThread(FeedBackListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        boolean isSuccess = false;
        try {
            String result = DiscoveryHelper.getInstance().doDeleteThread(this.activity.context, position + "", true);
            if (!TextUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                int status = json.optInt("status", 0);
                // Success needs a non-empty reply that parses as JSON with status 1000. A missing
                // status reads as 0, and any exception from the call or the parse leaves isSuccess
                // false.
                if (status == 1000) {
                    isSuccess = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Message msg = this.activity.handler.obtainMessage();
        // Message 7 with arg1 set to the position reports success; message 5 carries the localized
        // failure text in obj.
        if (isSuccess) {
            msg.what = 7;
            msg.arg1 = position;
        } else {
            msg.what = 5;
            msg.obj = this.activity.context.getString(R.string.delete_my_thread_failed);
        }
        this.activity.handler.sendMessage(msg);
    }
}
