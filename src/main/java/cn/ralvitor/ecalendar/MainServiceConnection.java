/*
 * Keeps MainActivity's messaging state in step with a bound service. On connect it wraps the
 * service binder in a Messenger for sending, builds a reply Messenger on the activity's
 * replyHandler and sets serviceBound. On disconnect it clears both messengers.
 */
package cn.ralvitor.ecalendar;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

/**
 * Service连接的回调：连接成功和断开连接
 */
class MainServiceConnection implements ServiceConnection {
    final MainActivity activity;

    MainServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.serviceMessenger = new Messenger(service);  //Service返回的IBinder对象
        activity.replyMessenger = new Messenger(activity.replyHandler);
        activity.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        activity.serviceMessenger = null;
        activity.replyMessenger = null;
    }
}
