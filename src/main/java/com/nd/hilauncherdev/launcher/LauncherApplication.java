package com.nd.hilauncherdev.launcher;

import android.content.BroadcastReceiver;

import com.nd.hilauncherdev.datamodel.DataModelUtils;

/**
 * The launcher's application: it hands its context to DataModelUtils before anything runs.
 */
public class LauncherApplication extends BaseLauncherApplication {

    private boolean initialized;

    private BroadcastReceiver packageReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        DataModelUtils.setApplicationContext(this);
        ensureInitialized();
    }

    /** Creates the data directories once per process. */
    public synchronized void ensureInitialized() {
        if (!initialized) {
            initialized = true;
            DataModelUtils.createDataDirs();
            com.nd.hilauncherdev.launcher.support.DbUpgraderRegistry.getInstance()
                    .setUpgradeListener(new com.nd.hilauncherdev.app.db.SearchHistoryTables());
        }
    }

    /** The receiver that package changes are forwarded to; none is set yet. */
    public BroadcastReceiver getPackageReceiver() {
        return packageReceiver;
    }
}
