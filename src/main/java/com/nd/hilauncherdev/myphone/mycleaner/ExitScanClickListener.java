package com.nd.hilauncherdev.myphone.mycleaner;

import android.content.DialogInterface;
import android.view.View;

/** OK in the exit dialog: stops the scan and closes the screen. */
class ExitScanClickListener implements DialogInterface.OnClickListener {

    final MyCleanerApkActivity activity;
    final View view;

    ExitScanClickListener(MyCleanerApkActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.apkScanner.cancel(true);
        dialog.dismiss();
        activity.finish();
    }
}
