package cn.ralvitor.ecalendar.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;

/**
 * 接收短信，把短信内容（message 10005，data "content"）交给验证码页面的handler，由页面取出验证码填入
 */
public class SmsMessageBroadcastReceiver extends BroadcastReceiver {
    private final Handler handler;

    public SmsMessageBroadcastReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (handler == null || intent == null) {
            return;
        }
        StringBuilder content = new StringBuilder();
        try {
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (messages != null) {
                for (SmsMessage sms : messages) {
                    if (sms != null && sms.getMessageBody() != null) {
                        content.append(sms.getMessageBody());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Message msg = handler.obtainMessage(10005);
        msg.getData().putString("content", content.toString());
        handler.sendMessage(msg);
    }
}
