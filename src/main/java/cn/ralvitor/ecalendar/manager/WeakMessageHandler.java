/*
 * Forwards each message to a listener held only weakly, so the handler does not keep it alive.
 * Once the listener is collected, messages are dropped.
 */
package cn.ralvitor.ecalendar.manager;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 使用弱引用的Handler
 */
public class WeakMessageHandler extends Handler {
	WeakReference<MessageListener> listenerRef;	
	public WeakMessageHandler(MessageListener listener) {
		super();
		this.listenerRef = new WeakReference<MessageListener>(listener);
	}

	@Override
	public void handleMessage(Message msg) {
		if (listenerRef != null && listenerRef.get() != null) {
			listenerRef.get().handlerMessage(msg);
		}
	}
}
