package com.nd.hilauncherdev.myphone.mycleaner;

/**
 * A rescan without the waiting dialog; its list arrives as message 2.
 */
class RefreshDataRunnable implements Runnable {

    final DepthCleanActivity activity;

    RefreshDataRunnable(DepthCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new ScanTaskRunnable(activity, 2).run();
    }
}
