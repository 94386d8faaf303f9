/*
 * Broadcast receiver that makes LifeMessageSecondActivity run syncNetworkMessages on any broadcast
 * it receives, unless the activity's comeFrom equals COME_FROM_LIFE_MESSAGE, in which case the
 * broadcast is ignored.
 */
package cn.ralvitor.ecalendar.tools.life.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {

    final LifeMessageSecondActivity activity;

    RefreshReceiver(LifeMessageSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.comeFrom != LifeMessageSecondActivity.COME_FROM_LIFE_MESSAGE) {
            activity.syncNetworkMessages();
        }
    }
}
