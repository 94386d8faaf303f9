/*
 * Holds process-wide player setup: init switches logging on once, checkEnv lets other code fail
 * fast when init was never called, and setCacheInfo registers a provider that wraps HTTP sources
 * in an on-disk cache. The initialized flag and the cache are static, so every caller in the
 * process shares them.
 */
package video.movieous.droid.player;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import video.movieous.droid.player.h.PlayerLogger;

public class PlayerEnv {
    /**
     * Set only by init and read by checkEnv.
     */
    private static boolean initialized;
    /**
     * Built lazily on the first provide call and then reused; later setCacheInfo calls do not
     * replace it, so it keeps the directory, size and key it was created with.
     */
    private static com.google.android.exoplayer2.upstream.cache.Cache cache;

    public static void checkEnv() {
        if (!initialized) {
            throw new IllegalStateException("You must initialize ExamplePlayerEnv by ExamplePlayerEnv#init first!");
        }
    }

    public static void init(Context context, boolean isLogOpen) {
        // A null context returns without marking the environment initialized, so checkEnv still
        // throws afterwards.
        if (context == null) return;
        if (initialized) {
            PlayerLogger.w("ExamplePlayerEnv", "ignore since had been initialized!");
            return;
        }
        initialized = true;

        PlayerLogger.getInstance().setLogPath("/sdcard/example/log/player/").isOpen(isLogOpen).isSave(false).initialize();
    }

    public static void setCacheInfo(final File cacheDir, String userAgent, final long maxSize, String secureKey, final boolean encrypt) {
        // Use the default key unless a 16-character key is given
        final String key;
        // A key of any other length, such as 12 characters, falls back to the default; the chosen
        // key's UTF-8 bytes become the SimpleCache secret key.
        if (TextUtils.isEmpty(secureKey) || secureKey.length() != 16) {
            key = "PLACEHOLDER_KEY0";
        } else {
            key = secureKey;
        }
        DataSourceRegistry.setDataSourceFactoryProvider(new DataSourceRegistry.DataSourceFactoryProvider() {
            @Override
            @NonNull
            public DataSource.Factory provide(@NonNull String scheme, @Nullable TransferListener listener) {
                // Each provide call builds its own HTTP data source factory.
                DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(listener);
                // The cache is created once and shared by all data sources
                if (cache == null) {
                    // maxSize bounds the cache, and the least recently used entries are evicted
                    // beyond it.
                    cache = new SimpleCache(cacheDir, new LeastRecentlyUsedCacheEvictor(maxSize), null, Util.getUtf8Bytes(key), encrypt, false);
                }
                // After a cache error, reads bypass the cache and go straight to the HTTP source.
                return new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(dataSourceFactory).setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            }
        });
    }

    /**
     * Changes the shared logger instance whether or not init has run.
     */
    public static void setLogLevel(int level) {
        PlayerLogger.getInstance().setLevel(level);
    }
}
