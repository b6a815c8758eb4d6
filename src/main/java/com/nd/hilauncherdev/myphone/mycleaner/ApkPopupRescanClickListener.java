/*
 * Resets the APK screen to an empty list with no selection, then starts ApkRefreshRunnable on a
 * worker thread to fill it again.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.view.View;

import com.nd.hilauncherdev.kitset.util.ThreadUtil;

/** Popup item four: scans the storage again from an empty list. */
class ApkPopupRescanClickListener implements View.OnClickListener {

    final ApkMoreClickListener owner;

    ApkPopupRescanClickListener(ApkMoreClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MyCleanerApkActivity activity = owner.activity;
        activity.popupWindow.dismiss();
        // With busy false, the title-bar back button shows the exit dialog instead of closing the
        // screen at once while this scan runs.
        activity.busy = false;
        activity.apkList.clear();
        activity.apkAdapter.selectedItems.clear();
        activity.apkAdapter.notifyDataSetChanged();
        ThreadUtil.execute(new ApkRefreshRunnable(activity));
    }
}
