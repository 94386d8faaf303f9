/*
 * Handles a sign task result, and only when isLogin is true. It parses the JSON, shows a toast on
 * the UI thread when data.credits is positive, and records the current time for ZHWNL_SCREEN when
 * status is 1000. A JSON parse failure is printed and the rest is skipped.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sign.SignManager;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

class SignResultCallback implements SignManager.TaskCompleteCallback {
    final MainGestureListener owner;

    SignResultCallback(MainGestureListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String creditResult, boolean isLogin) {
        MLog.d(new StringBuilder(String.valueOf("devuser--->")).append("result:").append(creditResult).toString());
        if (isLogin) {
            try {
                JSONObject json = new JSONObject(creditResult);
                // A missing data object skips only the toast; the status check below still runs.
                JSONObject resultObj = json.optJSONObject("data");
                if (resultObj != null) {
                    int credits = resultObj.optInt("credits");
                    String taskName = resultObj.optString("task_name");
                    // optInt returns 0 for a missing credits key, so in that case no toast is
                    // shown.
                    if (credits > 0) {
                        this.owner.activity.runOnUiThread(new SignTaskToast(this, taskName, credits));
                    }
                }
                if (json.optInt("status") == 1000) {
                    SignManager.getInstance(this.owner.activity.context).recordTaskTime("ZHWNL_SCREEN", System.currentTimeMillis());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
