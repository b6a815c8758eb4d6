package com.nd.hilauncherdev.appstore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.support.LauncherLifecycle;
import com.nd.hilauncherdev.webconnect.upgradhint.UpgradeHintManager;
import com.nd.hilauncherdev.webconnect.upgradhint.UpgradeInfo;

import java.util.List;

/**
 * Counts, when the launcher starts, the installed apps the update server knows a newer version
 * of, and tells the app store icon the count for its bubble.
 */
public class AppStoreTracker implements LauncherLifecycle {

    /** The broadcast the app store icon reads its update count ("num") from. */
    public static final String ACTION_UPDATE_COUNT = "com.telmemex.assistant.mobile.market.business.getUpdateBean";

    private static final AppStoreTracker INSTANCE = new AppStoreTracker();

    public static AppStoreTracker getInstance() {
        return INSTANCE;
    }

    @Override
    public void onLauncherStart(final Context context) {
        if (context == null) {
            return;
        }
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ACTION_UPDATE_COUNT);
                intent.putExtra("num", countUpdates(context));
                context.sendBroadcast(intent);
            }
        });
    }

    static int countUpdates(Context context) {
        int count = 0;
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo pkg : packages) {
            UpgradeInfo info = UpgradeHintManager.getUpgradeInfo(5, pkg.packageName);
            try {
                if (info != null && Integer.parseInt(info.versionCode) > pkg.versionCode) {
                    count++;
                }
            } catch (NumberFormatException e) {
                // a version the server wrote badly counts as no update
            }
        }
        return count;
    }
}
