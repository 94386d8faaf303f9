package cn.ralvitor.eloader.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.LruCache;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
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

    private static byte[] redPng() {
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    private static ImageLoader newLoader(Context context, File dir) {
        return new ImageLoader(ImageQueues.newRequestQueue(context, dir.getAbsolutePath() + "/"),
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
    }

    private static void waitFor(int[] done) throws InterruptedException {
        for (int i = 0; i < 200 && done[0] == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Sends body with the status; a status other than 200 is sent chunked, without a length. */
    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, status == 200 ? body.length : 0);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static ETNetImageView viewUsing(Context context, final ImageLoader loader) {
        return new ETNetImageView(context) {
            @Override
            protected ImageLoader getImageLoader() {
                return loader;
            }
        };
    }

    /** Counts success as +1 and sets -100 on error. */
    private static ETNetImageView.ImageLoadListener counting(final int[] done) {
        return new ETNetImageView.ImageLoadListener() {
            @Override
            public void success(ETNetImageView imageView) {
                done[0]++;
            }

            @Override
            public void error(ETNetImageView imageView, String errorMessage) {
                done[0] = -100;
            }
        };
    }

    @Test
    public void urlIsLoadedIntoTheViewAndServedFromTheCacheAfterwards() throws Exception {
        final byte[] bytes = redPng();
        final AtomicInteger downloads = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            downloads.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Length", "" + bytes.length);
            send(exchange, 200, bytes);
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            File dir = Files.createTempDirectory("images").toFile();
            final ImageLoader loader = newLoader(context, dir);
            final int[] done = new int[1];
            ETNetImageView view = viewUsing(context, loader);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
            view.setImageUrl(url, 0, counting(done), false, false);
            waitFor(done);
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
    @Test
    public void imageLoadsOnceTheServerServesItAfterAnErrorPage() throws Exception {
        final byte[] bytes = redPng();
        final AtomicInteger calls = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/b.png", exchange -> {
            if (calls.incrementAndGet() == 1) {
                // an error page sent chunked, without Content-Length
                send(exchange, 503, "busy".getBytes());
                return;
            }
            send(exchange, 200, bytes);
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            final ImageLoader loader = newLoader(context, Files.createTempDirectory("images").toFile());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/b.png";
            final int[] done = new int[1];
            ETNetImageView view = viewUsing(context, loader);
            view.setImageUrl(url, 0, counting(done), false, true);
            waitFor(done);
            assertEquals(-100, done[0]);

            // the server works again: the next view gets the image
            final int[] again = new int[1];
            ETNetImageView second = viewUsing(context, loader);
            second.setImageUrl(url, 0, counting(again), false, true);
            waitFor(again);
            assertEquals(1, again[0]);
            assertNotNull(second.getImageBitmap());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedDownloadIsReportedToTheCustomViewCallback() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/c.png", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            final ImageLoader loader = newLoader(context, Files.createTempDirectory("images").toFile());
            final int[] done = new int[1];
            ETNetCustomView view = new ETNetCustomView(context) {
                @Override
                protected ImageLoader getImageLoader() {
                    return loader;
                }
            };
            // success would leave done at 0, so the wait runs out and the assertion fails
            view.setImageUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/c.png", 0,
                    new ETNetCustomView.LoadCallback() {
                        @Override
                        public void success(ETNetCustomView imageView) {
                        }

                        @Override
                        public void error(ETNetCustomView imageView, String errorMessage) {
                            done[0] = -100;
                        }
                    }, false, true);
            waitFor(done);
            assertEquals(-100, done[0]);
        } finally {
            server.stop(0);
        }
    }
}
