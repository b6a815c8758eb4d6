package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The service that screens bind while they show or queue downloads (DownloadManagerModel is its
 * connection): it keeps the app's process up while the download queue runs.
 */
public class DownloadServerService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
