/*
 * A HandlerThread that sets Android's background thread priority inside run, before the looper
 * starts.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.os.HandlerThread;
import android.os.Process;

/**
 * 后台处理线程
 */
public class BackgroundThread extends HandlerThread {

    public BackgroundThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
