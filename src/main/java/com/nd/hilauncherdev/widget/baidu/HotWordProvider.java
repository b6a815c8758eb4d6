package com.nd.hilauncherdev.widget.baidu;

import android.content.Context;
import android.os.Handler;

/**
 * Keeps the hot words fresh in the background. On a worker thread it reads the refresh
 * intervals, then the hot words (kept by HotWordData), and checks for a new search package;
 * resultHandler gets each result on the UI thread (what 0 the words, 1 the intervals, 2 the
 * update check done) and schedules the next run. One provider runs per process.
 */
public class HotWordProvider {

    private static HotWordProvider instance;

    final Context context;

    private final BackgroundThread thread;

    final Handler workerHandler;

    final Handler resultHandler;

    final Runnable hotWordTask = new HotWordFetchTask(this);

    final Runnable intervalTask = new IntervalFetchTask(this);

    final Runnable updateTask = new UpdateCheckTask(this);

    /** Milliseconds between hot-word fetches; set from the server's interval. */
    long hotWordDelay = 43200 * 1000L;

    /** Milliseconds between search-update checks; 0 while the server wants none. */
    long updateDelay;

    /** True while an update check is running or waiting. */
    boolean updateScheduled;

    /** Starts the provider unless it already runs for this application. */
    public static synchronized void start(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance != null && instance.context == app) {
            return;
        }
        if (instance != null) {
            instance.thread.quit();
        }
        instance = new HotWordProvider(app);
    }

    private HotWordProvider(Context context) {
        this.context = context;
        thread = new BackgroundThread("hotword");
        thread.start();
        workerHandler = new Handler(thread.getLooper());
        resultHandler = new HotWordResultHandler(this);
        workerHandler.post(intervalTask);
    }
}
