package com.nd.hilauncherdev.kitset.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work for every area: one shared pool for independent jobs, one queue that runs its
 * jobs one after another in order, and the main thread for view updates.
 */
public class ThreadUtil {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor();

    private static Handler mainHandler;

    /** Runs the job on a pool thread. */
    public static void execute(Runnable job) {
        POOL.execute(job);
    }

    /** Runs the job after every job queued before it, on one background thread. */
    public static void executeQueued(Runnable job) {
        QUEUE.execute(job);
    }

    /** Runs the job on the main thread. */
    public static synchronized void runOnUiThread(Runnable job) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(job);
    }
}
