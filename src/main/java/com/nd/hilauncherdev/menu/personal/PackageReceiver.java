package com.nd.hilauncherdev.menu.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** An app added or removed: the app downloads' rows are shown afresh. */
class PackageReceiver extends BroadcastReceiver {

    final AllDownloadManagerActivity activity;

    PackageReceiver(AllDownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.reloadDownloads();
    }
}
