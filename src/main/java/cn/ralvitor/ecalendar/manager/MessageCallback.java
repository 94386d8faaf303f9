package cn.ralvitor.ecalendar.manager;

/**
 * Receiver of a UiHandler's messages: a MessageListener.
 */
public interface MessageCallback extends MessageListener {
}
