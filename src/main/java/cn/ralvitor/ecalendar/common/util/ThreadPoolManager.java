/*
 * Gives one process-wide fixed-size thread pool, created lazily with double-checked locking. The
 * pool has twice the processor count plus one threads. Extra tasks wait in an unbounded queue, and
 * threads are non-daemon, normal-priority and named with a numbered prefix.
 */
package cn.ralvitor.ecalendar.common.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    /**
     * volatile, so a thread that passes the unsynchronized first check sees a fully constructed
     * instance.
     */
    private static volatile ThreadPoolManager instance;

    private ThreadPoolExecutor executor;
    /**
     * The keep-alive time applies only to threads above the core size, and the maximum equals the
     * core size.
     */
    private long keepAliveTime = 1;
    private TimeUnit timeUnit = TimeUnit.HOURS;
    private int corePoolSize = 0;
    private int maxPoolSize = 0;

    private ThreadPoolManager() {
        // For example, 4 processors give 9 core threads. Setting max equal to core means the pool
        // never grows beyond that.
        corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
        maxPoolSize = corePoolSize;
        createExecutor();
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) instance = new ThreadPoolManager();
            }
        }
        return instance;
    }

    private static class NamedThreadFactory implements ThreadFactory {
        /**
         * Shared by all factories, so each factory gets a distinct number: the first names its
         * threads wl-pool-1-thread-1, wl-pool-1-thread-2, and so on.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;
        private final int priority;

        NamedThreadFactory(int priority, String namePrefix) {
            this.priority = priority;
            group = Thread.currentThread().getThreadGroup();
            this.namePrefix = namePrefix
                    + poolNumber.getAndIncrement()
                    + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // A new thread inherits daemon status from the thread that creates it; clearing it
            // keeps pool threads non-daemon.
            if (t.isDaemon()) t.setDaemon(false);
            t.setPriority(priority);
            return t;
        }
    }


    private void createExecutor() {
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, timeUnit, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(Thread.NORM_PRIORITY, "wl-pool-"), new ThreadPoolExecutor.AbortPolicy());
    }

    public void execute(Runnable task) {
        // A null task is ignored without an error.
        if (task == null) return;
        if (executor == null)
            createExecutor();

        executor.execute(task);
    }

    @SuppressWarnings("unused")
    public ThreadPoolExecutor getExecutor() {
        return executor;
    }
}
