/*
 * Broadcast receiver for ConfigureDaoshuriActivity that rereads festivals from the database when a
 * widget-update action arrives.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ralvitor.ecalendar.common.util.StringUtils;

class DaoshuriWidgetReceiver extends BroadcastReceiver {
    final ConfigureDaoshuriActivity activity;

    DaoshuriWidgetReceiver(ConfigureDaoshuriActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // A null or empty action is ignored before endsWith is called on it.
        if (StringUtils.isEmptyOrNull(intent.getAction())) {
            return;
        }
        // endsWith matches any action carrying this suffix, whatever precedes it.
        if (intent.getAction().endsWith("cn.ralvitor.ecalendar.life_CC_ETOUC_CALENDAR_WIDGET_UPDATE")) {
            this.activity.ReadFestivalsFromDb(context, -2);
        }
    }
}
