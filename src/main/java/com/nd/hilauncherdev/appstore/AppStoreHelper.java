package com.nd.hilauncherdev.appstore;

import android.content.Context;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadQueue;

/**
 * The app store's stored download data.
 */
public class AppStoreHelper {

    /**
     * Forgets the downloads waiting their turn and the newer versions the update server told of.
     */
    public static void clearDownloadInfo(Context context) {
        while (DownloadQueue.pollWaiting() != null) {
            // drop each waiting download
        }
        context.getSharedPreferences("upgrade_hint", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
