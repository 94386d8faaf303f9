// Stand-in for the channel reader MetaChannelReader: this build writes no channel into the APK, so
// there is no channel to read (null).
package sdk.channel.meta.reader;

import android.content.Context;

public class MetaChannelReader {

    public static String getChannel(Context context) {
        return null;
    }
}
