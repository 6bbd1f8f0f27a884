package com.obtaren.easdk.util;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's single worker thread: database, rule matching and requests run on it in order.
 * release stops it; the next getInstance starts a new one.
 */
public class ThreadUtils {
    private static final String TAG = "ThreadUtils";
    private static ThreadUtils sInstance;
    /**
     * One thread, so tasks run one at a time in the order they fall due.
     */
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, r -> {
        Thread thread = new Thread(r, "obtaren-ea-worker");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadUtils() {
        // Delayed retries still waiting when the worker is released are dropped.
        executor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
    }

    public static synchronized ThreadUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ThreadUtils();
        }
        return sInstance;
    }

    public void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public void postDelayed(final Runnable runnable, long delayMillis) {
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    // Logged here; left alone, the exception would sit unread in the task's
                    // future.
                    runnable.run();
                } catch (Throwable t) {
                    LogUtils.e(TAG, "task failed", t);
                }
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    public void release() {
        // Same lock as the static synchronized getInstance; an old instance's release leaves a
        // newer one in place.
        synchronized (ThreadUtils.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
        // Tasks already due still run; posting to this instance afterwards is rejected.
        executor.shutdown();
    }
}
