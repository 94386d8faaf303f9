package cn.ralvitor.ecalendar.tools.life.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageBroadcastReceiver extends BroadcastReceiver {
    final LifeMessageActivity activity;

    MessageBroadcastReceiver(LifeMessageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast triggers a sync with isRefresh true; the intent is not read.
        activity.loadNetworkMessages(true);
    }
}
