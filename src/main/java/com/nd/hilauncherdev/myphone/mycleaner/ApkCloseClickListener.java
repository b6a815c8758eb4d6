package com.nd.hilauncherdev.myphone.mycleaner;

import android.view.View;

/** Back in the title bar: during a scan it asks first, after it the screen closes. */
class ApkCloseClickListener implements View.OnClickListener {

    final MyCleanerApkActivity activity;

    ApkCloseClickListener(MyCleanerApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.busy) {
            activity.showExitDialog();
        } else {
            activity.finish();
        }
    }
}
