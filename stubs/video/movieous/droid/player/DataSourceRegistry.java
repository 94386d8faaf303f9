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
 * registers a cached one). They are kept for a streaming engine; the platform MediaPlayer that
 * VideoView uses buffers and reads by itself and does not consult them.
 */
public class DataSourceRegistry {
    private static LoadControl loadControl;
    private static DataSourceFactoryProvider provider;

    public interface DataSourceFactoryProvider {
        DataSource.Factory provide(String scheme, TransferListener listener);
    }

    public static void setLoadControl(LoadControl control) {
        loadControl = control;
    }

    public static void setDataSourceFactoryProvider(DataSourceFactoryProvider factoryProvider) {
        provider = factoryProvider;
    }
}
