/*
 * Starts one package-installer activity per ticked APK, after flagging the activity as installing.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.myphone.mycleaner.core.ApkInfo;

import java.io.File;

/** Install: hands each ticked file to the package installer. */
class ApkInstallClickListener implements View.OnClickListener {

    final MyCleanerApkActivity activity;

    ApkInstallClickListener(MyCleanerApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.hasSelectedApk()) {
            return;
        }
        // Set before any installer starts; with nothing ticked the method returns early and leaves
        // the flag untouched.
        activity.installing = true;
        for (Object o : activity.apkAdapter.selectedList) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A file Uri with the standard APK MIME type makes the system route this view intent
            // to the package installer.
            intent.setDataAndType(Uri.fromFile(new File(((ApkInfo) o).path)), "application/vnd.android.package-archive");
            // New task, so each installer starts in its own task rather than in this screen's.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentUtils.startActivitySafely(activity, intent);
        }
    }
}
