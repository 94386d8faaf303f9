/*
 * Runs a background worker thread that takes requests from a shared blocking queue. For each one
 * it downloads the URL into a temporary file, moves that file onto the cache file for the
 * request's key, decodes it, and posts the result or an error through the delivery. Every request
 * gets a new Apache HttpClient whose HTTPS scheme uses the system trust store and strict hostname
 * checks. The queue, cache and delivery are shared with whoever constructs the thread. quit sets a
 * volatile flag and interrupts the thread, so a blocked take ends the loop.
 */
package cn.ralvitor.eloader.http;

import android.annotation.TargetApi;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Process;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.BlockingQueue;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import com.android.volley.VolleyLog;

public class NetworkDispatcher extends Thread {
    private final Cache cache;
    private final ResponseDelivery delivery;
    /**
     * Written by the thread calling quit and read by the worker after it is interrupted; volatile
     * makes the write visible across threads.
     */
    private volatile boolean quitting = false;
    private final BlockingQueue<Request2<?>> queue;

    /**
     * Hands the key store to the superclass but creates its sockets from its own TLS context,
     * whose only trust manager is FallbackTrustManager.
     */
    class CustomSslSocketFactory extends SSLSocketFactory {
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public CustomSslSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
            super(truststore);
            try {
                this.sslContext.init(null, new TrustManager[]{new FallbackTrustManager()}, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Wraps an already connected socket in TLS. It then checks the server certificate against
         * host using the verifier set on this factory, which throws on a mismatch, so a socket
         * that fails the check is never returned.
         */
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
            Socket sslSocket = this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
            getHostnameVerifier().verify(host, (SSLSocket) sslSocket);
            return sslSocket;
        }

        /**
         * Returns an unconnected socket from the same TLS context for the connection manager to
         * connect.
         */
        public Socket createSocket() throws IOException {
            return this.sslContext.getSocketFactory().createSocket();
        }
    }

    /**
     * Forwards every trust check to the platform's default X509 trust manager, which is built over
     * the system certificate store.
     */
    class FallbackTrustManager implements X509TrustManager {
        X509TrustManager delegate;

        public FallbackTrustManager() throws Exception {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Use the system trust store
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // Takes the first X509TrustManager the factory offers. If none is offered the
            // constructor throws, so CustomSslSocketFactory's context init fails.
            for (int i = 0; i < trustManagers.length; i++) {
                if (trustManagers[i] instanceof X509TrustManager) {
                    this.delegate = (X509TrustManager) trustManagers[i];
                    return;
                }
            }
            throw new Exception("Couldn't initialize");
        }

        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (this.delegate == null) {
                throw new CertificateException("No trust manager");
            }
            this.delegate.checkClientTrusted(chain, authType);
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (this.delegate == null) {
                throw new CertificateException("No trust manager");
            }
            this.delegate.checkServerTrusted(chain, authType);
        }

        public X509Certificate[] getAcceptedIssuers() {
            if (this.delegate != null) {
                return this.delegate.getAcceptedIssuers();
            }
            // With no delegate, no issuers are reported.
            return new X509Certificate[0];
        }
    }

    public NetworkDispatcher(BlockingQueue<Request2<?>> queue, Cache cache, ResponseDelivery delivery) {
        this.queue = queue;
        this.cache = cache;
        this.delivery = delivery;
    }

    /**
     * Tags this thread's socket traffic with the request's tag so TrafficStats can attribute it.
     * The call is skipped below API 14, where it is unavailable.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void tagRequestTraffic(Request2<?> request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            TrafficStats.setThreadStatsTag(request.getTrafficStatsTag());
        }
    }

    /**
     * Builds a fresh client for each request. It waits up to 2 s for a pooled connection, 10 s to
     * connect and 20 s between reads, speaks HTTP/1.1 and follows redirects. If any setup step
     * throws, a DefaultHttpClient with library defaults is returned instead.
     */
    private synchronized HttpClient createHttpClient() {
        DefaultHttpClient client;
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store. It only satisfies the superclass
            // constructor, because certificates are actually checked by FallbackTrustManager.
            trustStore.load(null, null);
            SSLSocketFactory sf = new CustomSslSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            BasicHttpParams params = new BasicHttpParams();
            ConnManagerParams.setTimeout(params, 2000L);
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 20000);
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            HttpClientParams.setRedirecting(params, true);
            HttpConnectionParams.setTcpNoDelay(params, true);
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sf, 443));
            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);
            client = new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            client = new DefaultHttpClient();
        }
        return client;
    }

    /**
     * The interrupt wakes a worker blocked in take; the flag then tells it to return instead of
     * waiting again.
     */
    public void quit() {
        this.quitting = true;
        interrupt();
    }

    public void run() {
        // Background priority keeps downloads from competing with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            Request2<?> request;
            try {
                request = this.queue.take();
            } catch (InterruptedException e) {
                // An interrupt without quit is ignored, and the loop goes back to waiting.
                if (this.quitting) {
                    return;
                }
                continue;
            }
            try {
                request.addMarker("network-queue-take");
                // A cancelled request is finished without any network access or delivery.
                if (request.isCanceled()) {
                    request.finish("network-discard-cancelled");
                    continue;
                }
                tagRequestTraffic(request);
                HttpClient client = createHttpClient();
                // The temp file sits next to the cache file, so a partial download never replaces
                // a complete cached one.
                File cacheFile = this.cache.getFileForKey(request.getCacheKey());
                // Download into a temporary file that is moved over the cache file afterwards
                File tempFile = new File(cacheFile.getAbsolutePath() + "_temp");
                InputStream content = null;
                BufferedInputStream input = null;
                BufferedOutputStream output = null;
                // A contentLength of 0 means unknown, which turns the 90% check below into 0 and
                // always passes it.
                long contentLength = 0L;
                long downloaded = 0L;
                try {
                    if (!tempFile.exists()) {
                        tempFile.createNewFile();
                    }
                    HttpResponse httpResponse = client.execute(new HttpGet(request.getUrl()));
                    try {
                        Header lengthHeader = httpResponse.getFirstHeader("Content-Length");
                        if (lengthHeader != null) {
                            // A non-numeric header makes valueOf throw; the catch then treats the
                            // length as unknown.
                            contentLength = Long.valueOf(lengthHeader.getValue());
                        } else {
                            contentLength = 0L;
                        }
                    } catch (Exception e) {
                        contentLength = 0L;
                    }
                    Header encodingHeader = httpResponse.getFirstHeader("Content-Encoding");
                    String encoding;
                    if (encodingHeader != null) {
                        encoding = encodingHeader.getValue();
                    } else {
                        encoding = null;
                    }
                    // Any other status is treated as an error and nothing is written.
                    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        content = httpResponse.getEntity().getContent();
                        // Only an exact "gzip" is unwrapped; any other encoding is saved as
                        // received.
                        if (encoding != null && encoding.equals("gzip")) {
                            content = new GZIPInputStream(content);
                        }
                        if (content != null) {
                            input = new BufferedInputStream(content);
                            output = new BufferedOutputStream(new FileOutputStream(tempFile));
                            // Copies in 512-byte chunks and counts the bytes for the length check;
                            // read returns -1 at end of stream, which ends the loop.
                            byte[] buffer = new byte[512];
                            while (true) {
                                int read = input.read(buffer);
                                if (read <= 0) {
                                    break;
                                }
                                output.write(buffer, 0, read);
                                downloaded += (long) read;
                            }
                            output.flush();
                        }
                    } else {
                        // Consuming the body releases the connection before the status is raised
                        // as an error.
                        if (httpResponse.getEntity() != null) {
                            httpResponse.getEntity().consumeContent();
                        }
                        throw new Exception("HTTP status " + httpResponse.getStatusLine().getStatusCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    throw e;
                } finally {
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                    if (content != null) {
                        content.close();
                    }
                    // Each client is created per request, so its connection manager is shut down
                    // here to free its connections.
                    client.getConnectionManager().shutdown();
                    // Less than 90% of the announced length counts as an interrupted download
                    if (downloaded < contentLength * 90L / 100L) {
                        tempFile.delete();
                        throw new Exception("download Interrupt");
                    }
                    // Moves the finished download over the cache file for this key.
                    tempFile.renameTo(cacheFile);
                }
                request.addMarker("network-http-complete");
                // The image is decoded from the cache file path, not from memory, after the file
                // has been put in place.
                Response2 response = request.decodeImage(cacheFile.getAbsolutePath());
                request.addMarker("network-parse-complete");
                // The request is marked delivered before the response is posted through the
                // delivery.
                request.markDelivered();
                this.delivery.postResponse(request, response);
            } catch (Exception e2) {
                VolleyLog.e(e2, "Unhandled exception %s", e2.toString());
                this.delivery.postError(request, new VolleyError(e2));
            }
        }
    }
}
