package com.nd.hilauncherdev.myphone.util;

import android.app.ActivityManager;
import android.content.Context;

import com.nd.hilauncherdev.myphone.mycleaner.core.CleanManager;
import com.nd.hilauncherdev.myphone.mycleaner.core.ProcessItem;

/**
 * The phone's memory in MB, and a second sweep that closes background apps.
 */
public class MemoryUtil {

    private final Context context;

    private MemoryUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static MemoryUtil getInstance(Context context) {
        return new MemoryUtil(context);
    }

    private ActivityManager.MemoryInfo read() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public int getTotalMemory() {
        return (int) (read().totalMem / (1024 * 1024));
    }

    public long getTotalMemoryMb() {
        return getTotalMemory();
    }

    public int getAvailableMemory() {
        return (int) (read().availMem / (1024 * 1024));
    }

    /**
     * Closes the background apps again, for those that came back after a clean; with
     * withWhitelist the whitelisted ones too.
     */
    public void releaseMemory(boolean withWhitelist) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ProcessItem item : new CleanManager().scan(context, withWhitelist)) {
            am.killBackgroundProcesses(item.packageName);
        }
    }
}
