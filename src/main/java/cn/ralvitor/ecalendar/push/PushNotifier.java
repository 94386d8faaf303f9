package cn.ralvitor.ecalendar.push;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收到推送消息：消息内容是推送的JSON（A标题、B内容、C跳转信息），交给PushHelper按类型显示通知
 */
public class PushNotifier {

    public static void handlePushMessage(Context context, String message, String taskId, String messageId) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        try {
            JSONObject payLoad = new JSONObject(message);
            PushHelper.showPushMessage(context, payLoad, messageId, taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
