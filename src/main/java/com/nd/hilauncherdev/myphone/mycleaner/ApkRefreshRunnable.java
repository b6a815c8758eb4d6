/*
 * Task wrapper that runs one scan with the activity's apkScanner each time it is run.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

class ApkRefreshRunnable implements Runnable {

    final MyCleanerApkActivity activity;

    ApkRefreshRunnable(MyCleanerApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.apkScanner.scan();
    }

}
