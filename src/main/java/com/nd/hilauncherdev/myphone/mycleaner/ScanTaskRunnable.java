package com.nd.hilauncherdev.myphone.mycleaner;

import android.os.Message;

import java.util.Collections;
import java.util.List;

/**
 * Lists the closable apps, largest first, with their CPU rates, and hands the list to the
 * handler as message action (1 the first scan, 2 a rescan).
 */
class ScanTaskRunnable implements Runnable {

    final DepthCleanActivity activity;
    private final int action;

    ScanTaskRunnable(DepthCleanActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        List items = activity.manager.scan(activity.context, false);
        Collections.sort(items, new ItemSizeNameComparator(activity));
        activity.manager.readCpuRates(items, activity.pendingTasks);
        activity.handler.sendMessage(Message.obtain(activity.handler, action, items));
    }
}
