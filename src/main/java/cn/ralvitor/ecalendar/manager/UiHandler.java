package cn.ralvitor.ecalendar.manager;

/**
 * Main-thread handler that passes its messages to a MessageCallback it holds weakly.
 */
public class UiHandler extends WeakMessageHandler {

    public UiHandler(MessageCallback callback) {
        super(callback);
    }
}
