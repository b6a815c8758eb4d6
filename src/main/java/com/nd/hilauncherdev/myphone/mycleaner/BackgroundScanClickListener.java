package com.nd.hilauncherdev.myphone.mycleaner;

import android.content.DialogInterface;

/**
 * Cancel in the exit dialog: the scan goes on behind, and a notification tells when it is over.
 */
class BackgroundScanClickListener implements DialogInterface.OnClickListener {

    final MyCleanerApkActivity activity;

    BackgroundScanClickListener(MyCleanerApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.installing = true;
        activity.moveTaskToBack(true);
    }
}
