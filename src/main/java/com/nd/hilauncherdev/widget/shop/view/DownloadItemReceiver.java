/*
 * Forwards every broadcast it receives to its item view's handleDownloadBroadcast, and holds no
 * state besides that view.
 */
package com.nd.hilauncherdev.widget.shop.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadItemReceiver extends BroadcastReceiver {
    final WidgetShopDownloadItemView view;

    DownloadItemReceiver(WidgetShopDownloadItemView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.handleDownloadBroadcast(intent);
    }
}
