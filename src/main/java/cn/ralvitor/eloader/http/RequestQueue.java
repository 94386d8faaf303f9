package cn.ralvitor.eloader.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs requests: one cache thread answers those whose file is already in the disk cache (or is a
 * local file), the network dispatchers download the rest. Results reach the listeners on the main
 * thread.
 */
public class RequestQueue {
    private static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;

    private final AtomicInteger sequenceGenerator = new AtomicInteger();
    private final Set<Request2<?>> currentRequests = new HashSet<Request2<?>>();
    private final PriorityBlockingQueue<Request2<?>> cacheQueue = new PriorityBlockingQueue<Request2<?>>();
    private final PriorityBlockingQueue<Request2<?>> networkQueue = new PriorityBlockingQueue<Request2<?>>();
    private final Cache cache;
    private final ResponseDelivery delivery;
    private final NetworkDispatcher[] dispatchers;
    private Thread cacheDispatcher;

    public RequestQueue(Cache cache) {
        this.cache = cache;
        this.dispatchers = new NetworkDispatcher[DEFAULT_NETWORK_THREAD_POOL_SIZE];
        final Handler handler = new Handler(Looper.getMainLooper());
        this.delivery = new ResponseDelivery() {
            @Override
            public void postResponse(final Request2<?> request, final Response2<?> response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(request, response);
                    }
                });
            }

            @Override
            public void postError(Request2<?> request, VolleyError error) {
                postResponse(request, Response2.error(error));
            }
        };
    }

    private static void deliver(Request2<?> request, Response2<?> response) {
        if (request.isCanceled()) {
            request.finish("canceled-at-delivery");
            return;
        }
        if (response.isSuccess()) {
            request.deliverResponse((CachedImage) response.result);
        } else {
            request.deliverError(response.error);
        }
        request.finish("done");
    }

    public Cache getCache() {
        return cache;
    }

    public void start() {
        stop();
        cache.initialize();
        cacheDispatcher = new Thread("eloader-cache") {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                while (true) {
                    Request2<?> request;
                    try {
                        request = cacheQueue.take();
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (request.isCanceled()) {
                        request.finish("cache-discard-canceled");
                        continue;
                    }
                    String path = cache.getCachePath(request.getCacheKey());
                    if (path == null) {
                        // Not on disk yet: it goes to the network
                        networkQueue.add(request);
                        continue;
                    }
                    try {
                        Response2 response = request.decodeImage(path);
                        request.markDelivered();
                        delivery.postResponse(request, response);
                    } catch (Exception e) {
                        delivery.postError(request, new VolleyError(e));
                    }
                }
            }
        };
        cacheDispatcher.start();
        for (int i = 0; i < dispatchers.length; i++) {
            dispatchers[i] = new NetworkDispatcher(networkQueue, cache, delivery);
            dispatchers[i].start();
        }
    }

    public void stop() {
        if (cacheDispatcher != null) {
            cacheDispatcher.interrupt();
            cacheDispatcher = null;
        }
        for (int i = 0; i < dispatchers.length; i++) {
            if (dispatchers[i] != null) {
                dispatchers[i].quit();
                dispatchers[i] = null;
            }
        }
    }

    public <T> Request2<T> add(Request2<T> request) {
        request.setRequestQueue(this);
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        request.setSequence(sequenceGenerator.incrementAndGet());
        request.addMarker("add-to-queue");
        cacheQueue.add(request);
        return request;
    }

    void finish(Request2<?> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }

    public void cancelAll() {
        synchronized (currentRequests) {
            for (Request2<?> request : currentRequests) {
                request.cancel();
            }
        }
    }
}
