// Stand-in for the Xiaomi push SDK's MiPushMessage: one pushed message; the stand-in never delivers one.
package com.xiaomi.mipush.sdk;

public interface MiPushMessage {

    String getContent();

    String getMessageId();

    String getTopic();

    String getAlias();
}
