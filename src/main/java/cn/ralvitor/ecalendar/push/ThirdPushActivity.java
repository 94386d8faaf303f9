/*
 * An invisible activity that is opened from a push notification. It shrinks its window to one
 * pixel and reads the "parm1" extra as JSON. When the extra holds a "C" object, it logs an
 * acknowledgment event through PeacockManager and passes the payload to PushHelper, then finishes
 * at once. If the extra is empty, is not valid JSON, or has no "C" object, nothing happens beyond
 * logging.
 */
package cn.ralvitor.ecalendar.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.device.DeviceUtils;
import cn.psea.sdk.PeacockManager;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * @Description 厂商推送跳转activity<br>
 * 为了实现华为和小米的推送
 */
public class ThirdPushActivity extends EFragmentActivity {

    /**
     * All the work is done here in one pass, and finish() runs whether or not parsing succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.d("ThirdPushActivity onCreate");

        Window win = getWindow();

        // 将窗口缩为左上角 1x1 像素
        win.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = win.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        // These attributes are applied before any content is shown, so the activity covers at most
        // one pixel for its short life.
        win.setAttributes(params);

        String parm1 = getIntent().getStringExtra("parm1");
        // A missing or empty extra skips straight to finish().
        if (!TextUtils.isEmpty(parm1)) {
            try {
                JSONObject jsb = new JSONObject(parm1);
                // The nested "C" object holds the message fields. "e" becomes msg_id and "c_m" is
                // passed through unchanged, and a missing field becomes an empty string.
                JSONObject jObject = jsb.optJSONObject("C");
                if (jObject != null) {
                    //peacock埋点
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("msg_id", jObject.optString("e", ""));
                    jsonParams.put("c_m", jObject.optString("c_m", ""));
                    // The channel label depends on the device type. An exact "XIAOMI" gives
                    // "xiaomi", and any other value, null included, gives "huawei".
                    if ("XIAOMI".equals(DeviceUtils.getMobileType()))
                        jsonParams.put("push_channel", "xiaomi");
                    else
                        jsonParams.put("push_channel", "huawei");
                    PeacockManager.getInstance(getApplicationContext(), AppConstants.exitPageDir)
                            .onEvent(getApplicationContext(), "push-message-ack", jsonParams,
                                    1);

                    // The whole parsed object is handed on, not just "C", and only after the event
                    // has been logged.
                    PushHelper.clickThirdPush(getApplicationContext(), jsb, "", "");
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed, and the activity still finishes below.
                e.printStackTrace();
            }

        }

        // Calling finish inside onCreate makes the system skip onStart and onResume and go
        // straight to onDestroy.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MLog.d("ThirdPushActivity onDestroy");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MLog.d("ThirdPushActivity onResume");
    }

}
