/*
 * Posts a task key to the report endpoint on a SignManager pool thread and passes the response
 * status to a HistoryCallback. The key and the shared request parameters are signed together
 * before the POST.
 */
package cn.ralvitor.ecalendar.sign;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.util.Hashtable;

import org.json.JSONObject;

class ReportTaskRunnable implements Runnable {
    final SignManager manager;
    final String key;
    final SignManager.HistoryCallback callback;

    ReportTaskRunnable(SignManager manager, String key, SignManager.HistoryCallback callback) {
        this.manager = manager;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put("key", key);
        // The shared parameters are added before signing so that app_sign covers them.
        NetworkUtils.addParameter4Request(manager.context, hashtable);
        String sign = CommonUtils.getTheAppSign(hashtable);
        hashtable.put("app_sign", sign);
        String result = NetworkUtils.getInstance().doPostAsString(ApiUrls.REPORT_TASK_URL, hashtable);
        // Records whether onStatus has run, so the finally block reports 1002 only when no status
        // was delivered, such as for an empty response or a parse error.
        boolean callbackExecute=false;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject resultObject = new JSONObject(result);
                // A response without a status field still reaches the callback, with optInt's
                // default of 0.
                int status = resultObject.optInt("status");
                if (callback != null) {
                    callbackExecute=true;
                    callback.onStatus(status);
                }
            }

        } catch (Exception ignored) {
        } finally {
            // 未回调时按失败处理
            if (!callbackExecute && callback != null) {
                callback.onStatus(1002);
            }
        }
    }
}
