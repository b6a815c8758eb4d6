package com.nd.hilauncherdev.webconnect.versionupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.appmarket.AppMarketConstants;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;
import com.nd.hilauncherdev.webconnect.upgradhint.UpgradeHintManager;
import com.nd.hilauncherdev.webconnect.upgradhint.UpgradeInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the update server (the soft_update_url setting) for the launcher's newest version. The
 * server answers GET ?pkg=&versionCode= with "versionCode", "versionName" and "downloadUrl"
 * lines, or nothing when the caller is up to date.
 */
public class VersionUpdateChecker {

    /** The kind of software UpgradeHintManager keeps apps under. */
    static final int TYPE_APP = 5;

    /**
     * Checks on a worker thread. A newer version is offered for download in a dialog; with
     * showResult, "up to date" and failures are also told.
     */
    public static void checkUpdate(final Context context, final Handler handler, final boolean showResult) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UpgradeInfo info;
                boolean failed = false;
                UpgradeInfo found = null;
                try {
                    found = fetch(context);
                } catch (Exception e) {
                    failed = true;
                }
                info = found;
                final boolean checkFailed = failed;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (info != null) {
                            offerDownload(context, info);
                        } else if (showResult) {
                            Toast.makeText(context, checkFailed ? R.string.soft_update_failed
                                    : R.string.soft_update_latest, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the server's answer, stores it and the time of the check, and returns it when it is
     * newer than the installed version, else null.
     */
    static UpgradeInfo fetch(Context context) throws Exception {
        String pkg = context.getPackageName();
        int installed = 0;
        try {
            installed = context.getPackageManager().getPackageInfo(pkg, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed as a package, e.g. under test: every server version is newer
        }
        String url = context.getString(R.string.soft_update_url) + "?pkg=" + Uri.encode(pkg)
                + "&versionCode=" + installed;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String code = reader.readLine();
            String name = reader.readLine();
            String downloadUrl = reader.readLine();
            reader.close();
            LauncherPreferences.getInstance().setLastDetectUpgradeTime(System.currentTimeMillis());
            if (code == null || code.trim().length() == 0) {
                return null;
            }
            UpgradeInfo info = new UpgradeInfo();
            info.packageName = pkg;
            info.versionCode = code.trim();
            info.versionName = name == null ? "" : name.trim();
            info.downloadUrl = downloadUrl == null ? "" : downloadUrl.trim();
            UpgradeHintManager.saveUpgradeInfo(TYPE_APP, info);
            return Integer.parseInt(info.versionCode) > installed ? info : null;
        } finally {
            conn.disconnect();
        }
    }

    static void download(Context context, UpgradeInfo info) {
        String name = info.packageName + "-" + info.versionCode + ".apk";
        new DownloadManagerModel(context).addDownloadTask(new BaseDownloadInfo(info.downloadUrl,
                DownloadFileType.FILE_APK, info.downloadUrl, context.getString(R.string.soft_update_title),
                AppMarketConstants.DOWNLOAD_DIR, name, "drawable:downloadmanager_apk_icon"));
    }

    private static void offerDownload(final Context context, final UpgradeInfo info) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.soft_update_title)
                .setMessage(context.getString(R.string.soft_update_found, info.versionName))
                .setPositiveButton(R.string.soft_update_download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context, info);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
