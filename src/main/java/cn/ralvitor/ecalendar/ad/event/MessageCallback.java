/*
 * Handler callback on the event manager's background thread that passes each message with code 100
 * carrying an EventTask to the manager's dispatch.
 */
package cn.ralvitor.ecalendar.ad.event;

import android.os.Handler;
import cn.ralvitor.ecalendar.ad.event.OpenAppEventManager.EventTask;
import android.os.Message;

class MessageCallback implements Handler.Callback {
    final OpenAppEventManager manager;

    MessageCallback(OpenAppEventManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 100) {
            EventTask task = null;
            Object o = msg.obj;
            if (o instanceof EventTask) {
                task = (EventTask) o;
            }
            if (task != null) {
                manager.dispatch(task);
            }
        }
        // Every message is reported as handled, including other codes and ones whose payload is
        // not an EventTask.
        return true;
    }
}
