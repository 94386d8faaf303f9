package video.movieous.droid.player;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.a1.k0;
import com.google.android.exoplayer2.a1.m;
import com.google.android.exoplayer2.a1.m0.f_2;
import com.google.android.exoplayer2.a1.m0.r;
import com.google.android.exoplayer2.a1.m0.s;
import com.google.android.exoplayer2.b1.l0;

import java.io.File;

import okhttp3.OkHttpClient;

import video.movieous.droid.player.h.PlayerLogger;

public class PlayerEnv {
    private static boolean initialized;
    private static com.google.android.exoplayer2.a1.m0.b_2 cache;

    public static void checkEnv() {
        if (!initialized) {
            throw new IllegalStateException("You must initialize ExamplePlayerEnv by ExamplePlayerEnv#init first!");
        }
    }

    public static void init(Context context, boolean isLogOpen) {
        // A null context returns without setting the flag, so checkEnv keeps throwing.
        if (context == null) return;
        if (initialized) {
            PlayerLogger.w("ExamplePlayerEnv", "ignore since had been initialized!");
            return;
        }
        // The flag is set on the first accepted call, so a later init with another isLogOpen value
        // is ignored.
        initialized = true;

        PlayerLogger.getInstance().setLogPath("/sdcard/example/log/player/").isOpen(isLogOpen).isSave(false).initialize();
    }

    public static void setCacheInfo(final File cacheDir, String userAgent, final long maxSize, String secureKey, final boolean encrypt) {
        // Use the default key unless a 16-character key is given
        final String key;
        if (TextUtils.isEmpty(secureKey) || secureKey.length() != 16) {
            key = "PLACEHOLDER_KEY0";
        } else {
            key = secureKey;
        }
        DataSourceRegistry.setDataSourceFactoryProvider(new DataSourceRegistry.DataSourceFactoryProvider() {
            @Override
            @NonNull
            public m.a_2 provide(@NonNull String scheme, @Nullable k0 listener) {
                // Each provide call builds its own OkHttpClient.
                com.google.android.exoplayer2.w0.a.b_2 dataSourceFactory = new com.google.android.exoplayer2.w0.a.b_2(new OkHttpClient(), scheme, listener);
                // The cache is created once and shared by all data sources
                if (cache == null) {
                    // The cache is built lazily on the first provide call and kept after that, so
                    // cacheDir, maxSize, key and encrypt from any later setCacheInfo call are
                    // ignored once it exists.
                    cache = new s(cacheDir, new r(maxSize), null, l0.getUtf8Bytes(key), encrypt, false);
                }
                return new f_2(cache, dataSourceFactory, 2);
            }
        });
    }

    public static void setLogLevel(int level) {
        PlayerLogger.getInstance().setLevel(level);
    }
}
