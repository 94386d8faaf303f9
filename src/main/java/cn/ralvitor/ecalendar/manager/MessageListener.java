/*
 * Receives the messages that WeakMessageHandler forwards while the listener is still reachable.
 */
package cn.ralvitor.ecalendar.manager;

import android.os.Message;

/**
 * 消息接收监听器
 */
public interface MessageListener {	
	void handlerMessage(Message msg);
}
