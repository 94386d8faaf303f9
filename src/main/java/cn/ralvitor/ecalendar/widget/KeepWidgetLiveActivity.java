package cn.ralvitor.ecalendar.widget;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.BroadcastUtils;

/**
 * Trampoline of widget buttons: a tap starts it with the widget's action in extra "actionType";
 * it sends that action to the app's own receivers and closes at once, so the widget's provider
 * handles the tap while the app process is brought up by an activity.
 */
public class KeepWidgetLiveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent() == null ? null : getIntent().getStringExtra("actionType");
        if (!TextUtils.isEmpty(action)) {
            BroadcastUtils.sendBroadcastFor8(this, action);
        }
        finish();
    }
}
