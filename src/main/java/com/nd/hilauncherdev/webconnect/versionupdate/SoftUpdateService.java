/*
 * Runs one update check per start command on its own thread. VersionUpdateChecker.fetch returns
 * info only for a version newer than the installed one. That info becomes a notification carrying
 * the soft-upgrade intent with the package and title. Each run then stops the service with its own
 * start id.
 */
package com.nd.hilauncherdev.webconnect.versionupdate;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.NotificationHelper;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.webconnect.upgradhint.UpgradeInfo;

/**
 * The background update check the launcher starts now and then: a newer version found on the
 * update server is told in a notification whose tap sends the soft-upgrade broadcast, which
 * downloads it.
 */
public class SoftUpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so it returns no binder.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // fetch does network I/O and may block for its timeouts, so it runs on this
                    // thread and not on the main thread where onStartCommand is called.
                    UpgradeInfo info = VersionUpdateChecker.fetch(SoftUpdateService.this);
                    if (info != null) {
                        Intent upgrade = new Intent(HiBroadcastReceiver.ACTION_SOFT_UPGRADE);
                        upgrade.putExtra("packageName", info.packageName);
                        upgrade.putExtra("softName", getString(R.string.soft_update_title));
                        NotificationHelper.showNotification(SoftUpdateService.this, R.drawable.logo_mini,
                                R.string.soft_update_title, R.string.soft_update_notify, upgrade);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // stopSelf(startId) stops the service only when no later start has arrived, so
                    // an earlier run finishing does not cut off a newer check.
                    stopSelf(startId);
                }
            }
        }).start();
        // If the process is killed, the system does not restart the service, and the check waits
        // for the next start.
        return START_NOT_STICKY;
    }
}
