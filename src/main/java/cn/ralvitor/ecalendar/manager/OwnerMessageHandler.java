/*
 * Handler subclass that keeps a reference to a BirthdayItemOpener and passes each message on to
 * the base Handler.
 */
package cn.ralvitor.ecalendar.manager;

import android.os.Handler;
import android.os.Message;

class OwnerMessageHandler extends Handler {
    final BirthdayItemOpener owner;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so it must be
     * created on a thread that has one.
     */
    OwnerMessageHandler(BirthdayItemOpener outer) {
        owner = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
    }
}
