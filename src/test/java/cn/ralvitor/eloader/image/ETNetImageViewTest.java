package cn.ralvitor.eloader.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.LruCache;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** An image URL set on an ETNetImageView is downloaded, cached on disk and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ETNetImageViewTest {

    @Test
    public void urlIsLoadedIntoTheViewAndServedFromTheCacheAfterwards() throws Exception {
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        final AtomicInteger downloads = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            downloads.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Length", "" + bytes.length);
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            File dir = Files.createTempDirectory("images").toFile();
            final ImageLoader loader = new ImageLoader(ImageQueues.newRequestQueue(context, dir.getAbsolutePath() + "/"),
                    new ImageLoader.ImageCache() {
                        final LruCache<String, Bitmap> cache = new LruCache<>(4);

                        @Override
                        public Bitmap getBitmap(String key) {
                            return cache.get(key);
                        }

                        @Override
                        public void putBitmap(String key, Bitmap bitmap) {
                            cache.put(key, bitmap);
                        }
                    });
            final int[] done = new int[1];
            ETNetImageView view = new ETNetImageView(context) {
                @Override
                protected ImageLoader getImageLoader() {
                    return loader;
                }
            };
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
            view.setImageUrl(url, 0, new ETNetImageView.ImageLoadListener() {
                @Override
                public void success(ETNetImageView imageView) {
                    done[0]++;
                }

                @Override
                public void error(ETNetImageView imageView, String errorMessage) {
                    done[0] = -100;
                }
            }, false, false);
            for (int i = 0; i < 200 && done[0] == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, done[0]);
            assertNotNull(view.getImageBitmap());
            assertEquals(40, view.getImageBitmap().getWidth());
            assertTrue(dir.list().length > 0);

            // a second view asking to be served from the disk cache gets the image at once
            ETNetImageView second = new ETNetImageView(context) {
                @Override
                protected ImageLoader getImageLoader() {
                    return new ImageLoader(ImageQueues.newRequestQueue(context, dir.getAbsolutePath() + "/"),
                            new ImageLoader.ImageCache() {
                                @Override
                                public Bitmap getBitmap(String key) {
                                    return null;
                                }

                                @Override
                                public void putBitmap(String key, Bitmap bitmap) {
                                }
                            });
                }
            };
            second.setImageUrl(url, 0, null, false, true);
            assertNotNull(second.getImageBitmap());
            assertEquals(1, downloads.get());
        } finally {
            server.stop(0);
        }
    }
}
