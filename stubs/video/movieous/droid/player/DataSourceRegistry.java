/*
 * Stand-in for the vendor player SDK (video.movieous.droid.player.DataSourceRegistry). Not served: the vendor
 * never published it. Only what the app calls is here; playback goes through the platform
 * MediaPlayer.
 */
package video.movieous.droid.player;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import video.movieous.droid.player.e.LoadControl;

/**
 * The player's global settings: the buffer sizes and the source of data factories (PlayerEnv
 * registers a cached one). They are not kept: the platform MediaPlayer that VideoView uses
 * buffers and reads by itself.
 */
public class DataSourceRegistry {
    public interface DataSourceFactoryProvider {
        DataSource.Factory provide(String scheme, TransferListener listener);
    }

    public static void setLoadControl(LoadControl control) {
    }

    public static void setDataSourceFactoryProvider(DataSourceFactoryProvider factoryProvider) {
    }
}
