package cn.ralvitor.ecalendar.manager;

/**
 * Main-thread handler that passes its messages to a HandlerCallback it holds weakly.
 */
public class CallbackHandler extends WeakMessageHandler {

    public CallbackHandler(HandlerCallback callback) {
        super(callback);
    }
}
