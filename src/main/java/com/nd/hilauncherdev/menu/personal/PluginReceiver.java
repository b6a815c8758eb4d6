package com.nd.hilauncherdev.menu.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A downloaded plugin widget enabled: the downloads are shown afresh. */
class PluginReceiver extends BroadcastReceiver {

    final AllDownloadManagerActivity activity;

    PluginReceiver(AllDownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.reloadDownloads();
    }
}
