// Stand-in for the Xiaomi push SDK's MiPushCommandMessage: the result of a push command; the
// stand-in never delivers one.
package com.xiaomi.mipush.sdk;

import java.util.List;

public interface MiPushCommandMessage {

    String getCommand();

    List<String> getCommandArguments();

    long getResultCode();
}
