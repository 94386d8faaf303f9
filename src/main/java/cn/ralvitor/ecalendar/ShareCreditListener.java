/*
 * Handles the result of the share task. When it succeeds, the JSON reply is parsed: a positive
 * credit count is sent to the fragment's message handler as message 20003, and status 1000 records
 * the task time on the login manager. A failed result is ignored, and malformed JSON is printed.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.sign.SignManager;

import org.json.JSONException;
import org.json.JSONObject;

class ShareCreditListener implements SignManager.TaskCompleteCallback {
    final CalendarHomeFragment owner;
    ShareCreditListener(CalendarHomeFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onResult(String param, boolean success) {
        if (success) {
            try {
                int creditCount;
                JSONObject jsonObject = new JSONObject(param);
                JSONObject data = jsonObject.optJSONObject("data");
                // creditCount is assigned only when data exists. A missing "credits" field reads
                // as 0, so no message is sent. {"data":{"credits":5}} sends 5 as both arg1 and
                // arg2, with task_name as obj.
                if (!(data == null || (creditCount = data.optInt("credits")) <= 0)) {
                    owner.messageHandler.obtainMessage(20003, creditCount, creditCount, data.optString("task_name")).sendToTarget();
                }
                if (jsonObject.optInt("status") == 1000) {
                    owner.loginManager.recordTaskTime("ZHWNL_SHARE", System.currentTimeMillis());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
