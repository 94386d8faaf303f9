package cn.ralvitor.ecalendar.manager;

/**
 * Receiver of a CallbackHandler's messages: a MessageListener.
 */
public interface HandlerCallback extends MessageListener {
}
