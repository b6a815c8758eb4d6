/*
 * Scans processes twice: the result of the true-flag scan is saved in activity.sizes so
 * MyCleanerHandler code 8 can subtract from it later, and the result of the false-flag scan is
 * posted as code 9 for display.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.os.Message;

/**
 * 扫描内存
 * 
 */
class ScanMemoryRunnable implements Runnable {

    final MyCleanerActivity activity;

    ScanMemoryRunnable(MyCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long[] sizes = activity.scanner.scanProcesses(true);
        activity.sizes = sizes;
        long[] dataArray = activity.scanner.scanProcesses(false);
        Message msg = new Message();
        msg.what = 9;
        msg.obj = dataArray;
        activity.handler.sendMessage(msg);
    }
}
