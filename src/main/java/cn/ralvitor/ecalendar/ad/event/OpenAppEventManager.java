/*
 * Waits on a background handler thread for the app to leave the foreground, then reports the
 * result to a callback on the UI thread. enqueue posts an EventTask as message 100, and
 * MessageCallback hands it to dispatch, which re-posts it after each interval while the app stays
 * in the foreground. In the background the task is marked succeeded; past the wait limit it is
 * marked failed. Either way it runs on the thread pool, which posts CallbackTask to the UI thread.
 */
package cn.ralvitor.ecalendar.ad.event;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import cn.ralvitor.ecalendar.common.ApplicationManager;

import java.io.Serializable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class OpenAppEventManager {
    private final Handler handler;
    private final Executor executor = Executors.newCachedThreadPool();
    private HandlerThread thread;
    private EventConfig config = EventConfig.create();


    private static volatile OpenAppEventManager instance;

    private OpenAppEventManager() {
        if (thread == null) {
            thread = new HandlerThread("OpenAppSuccEvent_HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
        }
        // The handler uses the background thread's looper, so dispatch and sendDelayed run there
        // one message at a time.
        handler = new Handler(thread.getLooper(), new MessageCallback(this));
    }

    // While the app is in the foreground keep polling; otherwise report success.
    final void dispatch(EventTask task) {
        if (task == null) {
            return;
        }
        if (ApplicationManager.getInstance().isRunningForeground()) {
            sendDelayed(task);
        } else {
            task.setSucceeded(true);
            execute(task);
        }
    }

    private void execute(EventTask task) {
        if (task == null) {
            return;
        }
        executor.execute(task);
    }

    /**
     * Double-checked locking on the volatile field creates the single instance, and with it the
     * handler thread, once.
     */
    public static OpenAppEventManager getInstance() {
        if (instance == null) {
            synchronized (OpenAppEventManager.class) {
                if (instance == null) {
                    instance = new OpenAppEventManager();
                }
            }
        }
        return instance;
    }

    public void enqueue(EventCallback callback) {
        // Removing every pending message 100 first, delayed re-checks included, leaves only the
        // newest task tracked; a removed task's callback is not called.
        handler.removeMessages(100);
        Message msg = handler.obtainMessage();
        msg.what = 100;
        msg.obj = new EventTask(callback);
        msg.sendToTarget();
    }

    // Re-checks after each interval; gives up with failure once the total wait exceeds the limit.
    private void sendDelayed(EventTask task) {
        if (task == null) {
            return;
        }
        task.incrementAttempts();
        int attempts = task.getAttempts();
        // With interval 200 and limit 3000, attempts 1 to 15 re-post (15 × 200 = 3000 is not over
        // the limit) and attempt 16 gives 3200, so the task fails after about 3 seconds in the
        // foreground.
        if (attempts * config.interval > config.limit) {
            task.setSucceeded(false);
            execute(task);
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 100;
        msg.obj = task;
        handler.sendMessageDelayed(msg, config.interval);
    }

    public interface EventCallback {
        void onResult(boolean succeeded);
    }

    private static class EventConfig {
        public int interval = 200;
        public int limit = 3000;

        public EventConfig() {}

        public static EventConfig create() {
            return new EventConfig();
        }
    }

    /**
     * State for one tracked event; atomics are used because the flag is written on the handler
     * thread and read on the UI thread.
     */
    static class EventTask implements Runnable, Serializable {
        public final AtomicInteger attempts = new AtomicInteger(0);
        public final AtomicBoolean succeeded = new AtomicBoolean(false);
        EventCallback callback;

        public EventTask(EventCallback callback) {
            this.callback = callback;
        }

        public int getAttempts() {
            return attempts.get();
        }

        @Override
        public void run() {
            // Without a callback nothing is posted.
            if (callback != null) {
                ApplicationManager.runOnUiThread(new CallbackTask(this));
            }
        }

        public EventTask setSucceeded(boolean succeeded) {
            this.succeeded.set(succeeded);
            return this;
        }

        public void incrementAttempts() {
            attempts.incrementAndGet();
        }
    }
}
