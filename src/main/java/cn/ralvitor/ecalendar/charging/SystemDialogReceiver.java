/*
 * Closes the charging activity when an ACTION_CLOSE_SYSTEM_DIALOGS broadcast carries the reason
 * "homekey" or "recentapps"; a null intent, another action, a missing reason or any other reason
 * is ignored.
 */
package cn.ralvitor.ecalendar.charging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SystemDialogReceiver extends BroadcastReceiver {
    final ChargingActivity activity;

    SystemDialogReceiver(ChargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            return;
        }
        String reason = intent.getStringExtra("reason");
        if (reason == null) {
            return;
        }
        // The switch relies on the null check above, because switching on a null String throws
        // NullPointerException.
        switch (reason) {
            case "homekey":
            case "recentapps":
                activity.close();
                break;
        }
    }
}
