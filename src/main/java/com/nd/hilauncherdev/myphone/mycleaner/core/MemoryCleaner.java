package com.nd.hilauncherdev.myphone.mycleaner.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.kitset.util.ThreadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The one-key clean. start() runs in the background: it scans the closable apps and posts
 * message 1 with {apps, bytes}, closes them (when enabled), then scans the app caches on storage
 * and posts message 2 with {caches, bytes}. The static clean deletes those caches.
 */
public class MemoryCleaner implements Runnable {

    private final Context context;
    private final Handler handler;
    private volatile boolean enabled;
    private volatile boolean cancelled;

    /** Apps closed and their bytes. */
    public long[] result = new long[2];
    /** Apps found closable and their bytes. */
    public long[] memorySizes = new long[2];
    /** Non-empty cache folders found and their bytes. */
    public long[] cacheSizes = new long[2];

    public MemoryCleaner(Context context, Handler handler) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = handler;
    }

    /** When off, start only scans and closes nothing. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void start() {
        cancelled = false;
        ThreadUtil.execute(this);
    }

    /** With stop set, a running clean stops and posts nothing more. */
    public void cancel(boolean stop) {
        if (stop) {
            cancelled = true;
        }
    }

    @Override
    public void run() {
        List<ProcessItem> items = new CleanManager().scan(context, false);
        long bytes = 0;
        for (ProcessItem item : items) {
            bytes += item.memorySize;
        }
        memorySizes = new long[]{items.size(), bytes};
        if (cancelled) {
            return;
        }
        handler.sendMessage(Message.obtain(handler, 1, memorySizes.clone()));
        if (enabled) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ProcessItem item : items) {
                if (cancelled) {
                    return;
                }
                am.killBackgroundProcesses(item.packageName);
            }
            result = memorySizes.clone();
        }
        long[] caches = scanCaches(context);
        cacheSizes = caches;
        if (!cancelled) {
            handler.sendMessage(Message.obtain(handler, 2, caches.clone()));
        }
    }

    /** {non-empty cache folders, bytes in them}, of the folders that clean empties. */
    public static long[] scanCaches(Context context) {
        long[] caches = new long[2];
        for (File dir : cacheDirs(context)) {
            long size = sizeOf(dir);
            if (size > 0) {
                caches[0]++;
                caches[1] += size;
            }
        }
        return caches;
    }

    /** Empties every app cache folder on storage and this app's own caches. */
    public static void clean(Context context) {
        for (File dir : cacheDirs(context)) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    delete(f);
                }
            }
        }
    }

    /** This app's cache folders and each Android/data/<package>/cache on external storage. */
    static List<File> cacheDirs(Context context) {
        List<File> dirs = new ArrayList<File>();
        dirs.add(context.getCacheDir());
        File[] apps = new File(Environment.getExternalStorageDirectory(), "Android/data").listFiles();
        if (apps != null) {
            for (File app : apps) {
                File cache = new File(app, "cache");
                if (cache.isDirectory()) {
                    dirs.add(cache);
                }
            }
        }
        return dirs;
    }

    static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += sizeOf(f);
            }
        }
        return size;
    }

    static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        file.delete();
    }
}
