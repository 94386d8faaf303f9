/*
 * Handler subclass that keeps the PublicNoticeReceiver passed to its constructor and switches on
 * each message's what code.
 */
package cn.ralvitor.ecalendar.service;

import android.os.Handler;
import android.os.Message;

class PublicNoticeHandler extends Handler {
    final PublicNoticeReceiver receiver;

    PublicNoticeHandler(PublicNoticeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        }
    }
}
