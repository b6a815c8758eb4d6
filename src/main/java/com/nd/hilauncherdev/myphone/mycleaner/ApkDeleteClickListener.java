/*
 * Deletes the ticked APK files off the UI thread behind a progress dialog. Once every file has
 * been tried, it sends message 2 to the activity's handler.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.view.View;

import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.myphone.mycleaner.core.ApkInfo;

import java.io.File;
import java.util.ArrayList;

/** Delete: removes the ticked files in the background, then message 2 takes them off the list. */
class ApkDeleteClickListener implements View.OnClickListener {

    final MyCleanerApkActivity activity;

    ApkDeleteClickListener(MyCleanerApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With nothing ticked, no dialog appears and nothing runs.
        if (!activity.hasSelectedApk()) {
            return;
        }
        activity.progressDialog.show();
        // Copied on the UI thread so that the worker loops over a fixed snapshot, even if the
        // selection changes meanwhile.
        final ArrayList selected = new ArrayList(activity.apkAdapter.selectedList);
        ThreadUtil.execute(new Runnable() {
            public void run() {
                for (Object o : selected) {
                    new File(((ApkInfo) o).path).delete();
                }
                activity.handler.sendEmptyMessage(2);
            }
        });
    }
}
