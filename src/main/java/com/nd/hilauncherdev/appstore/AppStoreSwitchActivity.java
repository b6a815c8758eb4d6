/*
 * Runs its whole job in onCreate. It tries to open the store package named by a string resource;
 * only if that fails does it queue an apk download with the download manager and show a toast.
 * Either way the activity finishes right away.
 */
package com.nd.hilauncherdev.appstore;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.appmarket.AppMarketConstants;
import com.nd.hilauncherdev.kitset.analytics.DownloadUrls;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

/**
 * Goes to the app store client: opens it when it is installed, else downloads it (it is
 * installed when complete). Shows nothing itself.
 */
public class AppStoreSwitchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pkg = getString(R.string.app_store_package);
        // openPackage returns false when the package could not be started, so a store that opens
        // never triggers a download.
        if (!IntentUtils.openPackage(this, pkg)) {
            String url = DownloadUrls.getAppStoreDownloadUrl(this);
            // The task id is "recommend-" plus the package name, and the apk is saved in the app
            // market's download directory as the package name plus ".apk".
            new DownloadManagerModel(this).addDownloadTask(new BaseDownloadInfo("recommend-" + pkg,
                    DownloadFileType.FILE_APK, url, getString(R.string.app_store_title),
                    AppMarketConstants.DOWNLOAD_DIR, pkg + ".apk", "drawable:downloadmanager_apk_icon"));
            Toast.makeText(this, R.string.app_store_downloading, Toast.LENGTH_SHORT).show();
        }
        // Called on both paths, so the activity never stays on screen.
        finish();
    }
}
