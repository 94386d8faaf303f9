/*
 * Handles a tap on a push notification. dealWithPushMsgJumpInEcalendar reads extras stored under
 * the str_ keys, reports the click to the push SDK and to analytics, then calls jumpToTarget to
 * open the first screen. When a back-jump type is present and the first jump type is not 6, it is
 * copied onto the new intent. backJump later reads it back, and backJumpActivity opens the screen
 * to return to. Any exception in jumpToTarget falls back to MainActivity.
 */
package cn.ralvitor.ecalendar.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.message.LifeMessageActivity;
import cn.psea.sdk.PeacockManager;

import com.igexin.sdk.PushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PushJumpHelper {
    /**
     * Extra keys are read from notification intents and some are written onto the jump intents;
     * each value is the literal key string.
     */
    public static String str_isIntentFromPush = "isIntentFromPush";
    public static String str_backJumpType = "backJumpType";
    public static String str_firstJumpType = "firstJumpType";
    public static String str_jump_data = "jump_data";
    public static String str_tag = "tag";
    public static String str_messageid = "messageid";
    public static String str_taskid = "taskid";

    public static String str_c_m = "c_m";
    public static String str_msg_id = "msg_id";

    /**
     * 点击通知栏消息，后进跳转
     *
     * @param firstJumpType 第一跳转点
     * @param data          链接
     */
    private static void jumpToTarget(Context context, int firstJumpType, int backJumpType, String data, String messageId, int tag) {
        Intent intent;
        try {
            intent = new Intent();

            // Type 6 never carries a back jump; -1 means none was supplied.
            if (6 != firstJumpType && backJumpType != -1) {//做后进跳转判断
                intent.putExtra(str_isIntentFromPush, true);
                intent.putExtra(str_backJumpType, backJumpType);
            }

            // Types 1 and 6 open the link in data. With no link, tag 4 opens the weather tab and
            // any other tag opens LifeMessageActivity. Every other type opens MainActivity.
            if (1 == firstJumpType || 6 == firstJumpType) {
                if (!TextUtils.isEmpty(data)) {
                    // checkIfSpecialUrl may set up the intent itself; when it returns false, the
                    // link opens in WebViewActivity.
                    boolean isSpecial = CommonUtils.checkIfSpecialUrl(context, data, intent);
                    if (!isSpecial) {
                        intent.setClass(context, WebViewActivity.class);
                        intent.putExtra("webUrl", data);

                        intent.putExtra("fromLoadingView", true);
                        try {
                            // A non-numeric message id such as "abc" throws here and is ignored,
                            // so ad_item_id is simply left off.
                            int adId = Integer.parseInt(messageId);
                            intent.putExtra("ad_item_id", adId);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    if (tag == 4) {
                        CommonUtils.jumpToWeatherTab(context, intent, false);
                    } else {
                        intent.setClass(context, LifeMessageActivity.class);
                    }
                }
            } else {
                intent.setClass(context, MainActivity.class);
            }

            // The activity starts only when some branch set a target class. If no branch set one,
            // nothing starts.
            if (intent.getComponent() != null && !TextUtils.isEmpty(intent.getComponent().getClassName())) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure while building or starting the intent opens MainActivity instead.
            intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }

    public static void backJump(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // A missing backJumpType reads as -1, which matches no case in backJumpActivity, so
        // nothing starts.
        backJumpActivity(context, bundle.getInt(str_backJumpType, -1));
    }

    //后退跳转
    public static void backJumpActivity(Context context, int jumpType) {
        Intent intent = new Intent();
        // 1 opens MainActivity, 4 opens MainActivity on the notice tab, 7 opens
        // LifeMessageActivity; any other value starts nothing.
        if (jumpType == 1) {
            intent.setClass(context, MainActivity.class);
            context.startActivity(intent);
        } else if (jumpType == 4) {
            intent.setClass(context, MainActivity.class);
            intent.putExtra("currentTabPosition", MainActivity.TAB_NOTICE);
            context.startActivity(intent);
        } else if (jumpType == 7) {
            intent.setClass(context, LifeMessageActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 这是处理推消息公用方法，各activity可直接调用其解析出消息内容
     */
    public static void dealWithPushMsgJumpInEcalendar(Context context, Intent intent) {
        // With no intent or no extras there is nothing to route, so the app just opens
        // MainActivity.
        if (intent == null || intent.getExtras() == null) {
            context.startActivity(new Intent(context, MainActivity.class));
            return;
        }
        Bundle bundle = intent.getExtras();
        String messageid = getString(bundle, str_messageid, "");
        String taskid = getString(bundle, str_taskid, "");
        MLog.d("push消息点击 msg_id :" + messageid + "---task_id :" + taskid);
        // Sends click feedback to the push SDK with the task and message ids, using empty strings
        // when they are absent.
        PushManager.getInstance().sendFeedbackMessage(ApplicationManager.ctx, taskid, messageid, 90004);

        JSONObject jo = new JSONObject();
        try {
            String msg_id = getString(bundle, str_msg_id, "");
            String c_m = getString(bundle, str_c_m, "");
            jo.put("msg_id", msg_id);
            jo.put("c_m", c_m);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PeacockManager.getInstance(ApplicationManager.ctx, AppConstants.exitPageDir).onEvent(ApplicationManager.ctx, "push-message-click", jo, 1);
        //以上统计

        int firstJumpType = bundle.getInt(str_firstJumpType);
        // Missing firstJumpType and tag read as 0, which sends the tap to MainActivity.
        int backJumpType = bundle.getInt(str_backJumpType, -1);
        String data = getString(bundle, str_jump_data, "");
        int tag = bundle.getInt(str_tag);

        jumpToTarget(context, firstJumpType, backJumpType, data, messageid, tag);

        // The launch is recorded after the jump has been attempted, including when the fallback
        // was used.
        FeedTracker.launch_start(ApplicationManager.ctx, "notification", "post");
        PeacockManager.getInstance(ApplicationManager.ctx, AppConstants.exitPageDir).onEvent(ApplicationManager.ctx, "app-start", FeedTracker.getAppStartArgsJsonObject("push_post"));
    }

    public static String getString(Bundle bundle, String key, String defaultStr) {
        // getString returns null for a missing key or a non-string value, and both cases are
        // replaced by defaultStr.
        String value = bundle.getString(key);
        if (value == null) {
            value = defaultStr;
        }

        return value;
    }
}
