/*
 * Tracks the binding to the sync service for the list activity, supplying the messengers
 * RefreshListener2 uses to send requests and receive replies.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

class SyncServiceConnection implements ServiceConnection {
    final UGCDataListActivity activity;

    SyncServiceConnection(UGCDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.serviceMessenger = new Messenger(service);
        // Replies from the service arrive through this messenger on the activity's replyHandler.
        activity.replyMessenger = new Messenger(activity.replyHandler);
        activity.isServiceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // With both cleared, a later pull-to-refresh send throws and is caught in
        // RefreshListener2.
        activity.serviceMessenger = null;
        activity.replyMessenger = null;
    }
}
