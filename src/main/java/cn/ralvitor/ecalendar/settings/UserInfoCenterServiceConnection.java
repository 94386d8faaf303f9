/*
 * Stores two messengers on the user info center activity when its bound service connects: one
 * wrapping the service binder and one wrapping the activity's handler.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

class UserInfoCenterServiceConnection implements ServiceConnection {
    final UserInfoCenterActivity activity;

    UserInfoCenterServiceConnection(UserInfoCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.serviceMessenger = new Messenger(service);
        this.activity.clientMessenger = new Messenger(this.activity.handler);
        // serviceBound is set last, after both messengers exist.
        activity.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.serviceMessenger = null;
        activity.clientMessenger = null;
    }
}
