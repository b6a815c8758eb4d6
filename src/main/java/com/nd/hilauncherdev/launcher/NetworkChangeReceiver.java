/*
 * Starts the pending recommended-app download when Wi-Fi connects. For a connectivity broadcast
 * that reports a connected Wi-Fi network, and only when the stored name, URL and package name are
 * all non-empty, it logs an event and hands an AutoDownloadTask to ThreadUtil. It stays registered
 * until DownloadStateReceiver removes it, so each Wi-Fi reconnect before then can queue the
 * download again.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;
import com.nd.hilauncherdev.launcher.config.LauncherState;

class NetworkChangeReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    NetworkChangeReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        // A broadcast without this extra is ignored.
        final NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        if (info != null) {
            final NetworkInfo.State state = info.getState();
            if (state == NetworkInfo.State.CONNECTED && info.getType() == ConnectivityManager.TYPE_WIFI) {
                final String recommendAppName = LauncherPreferences.getInstance().getRecommendAppName();
                final String recommendAppUrl = LauncherPreferences.getInstance().getRecommendAppUrl();
                String recommendAppPackageName = LauncherPreferences.getInstance().getRecommendAppPackageName();
                // RecommendAppReceiver writes these values. The URL becomes empty once
                // DownloadStateReceiver handles state 3, which turns this path off.
                if (!recommendAppName.equals("") && !recommendAppUrl.equals("") && !recommendAppPackageName.equals("")) {
                    //投放量
                    EventLogger.logEvent(LauncherState.getContext(),14051801,recommendAppName);

                    ThreadUtil.execute(new AutoDownloadTask(this,recommendAppUrl,recommendAppName));
                }
            }
        }
    }
}
