package com.shophelper.util;

import android.util.Log;

/**
 * Statistics events of the permission helper (page shown, button pressed, permission granted):
 * each is logged and handed to the listener the host registers, if any.
 */
public class EventDispatcher {
    private static EventDispatcher instance;
    private EventListener listener;

    public interface EventListener {
        void onEvent(String event);
    }

    public static synchronized EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public void dispatch(String event) {
        Log.d("EventDispatcher", "event " + event);
        if (listener != null) {
            listener.onEvent(event);
        }
    }
}
