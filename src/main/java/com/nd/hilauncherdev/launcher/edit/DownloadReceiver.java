/*
 * Broadcast receiver owned by a LauncherEditWidgetDownloadItemView that passes each received
 * intent unchanged to that view's handleDownloadIntent, leaving all handling to that method.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadReceiver extends BroadcastReceiver {

    final LauncherEditWidgetDownloadItemView itemView;

    DownloadReceiver(LauncherEditWidgetDownloadItemView download) {
        super();
        itemView = download;
    }

    public void onReceive(Context context, Intent intent) {
        itemView.handleDownloadIntent(intent);
    }


}
