/*
 * Task that asks the shared MemoryUtil instance, built from the activity's context, to release
 * memory with the flag false.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import com.nd.hilauncherdev.myphone.util.MemoryUtil;

class CleanCacheRunnable implements Runnable {

    final MyCleanerActivity activity;

    CleanCacheRunnable(MyCleanerActivity activity) {
        this.activity = activity;
    }

    public void run() {
        MemoryUtil.getInstance(activity.context).releaseMemory(false);
    }
}
