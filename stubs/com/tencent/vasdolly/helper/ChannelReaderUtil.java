// Stand-in for VasDolly's ChannelReaderUtil: this build writes no VasDolly channel into the APK, so
// there is no channel to read (null).
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {

    public static String getChannel(Context context) {
        return null;
    }
}
