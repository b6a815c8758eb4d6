package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands downloaded apk files to the system installer.
 */
public class ApkTools {

    /**
     * Opens the system installer for the apk file; false if the file is missing or no
     * installer takes it.
     */
    public static boolean install(Context context, File apk) {
        if (apk == null || !apk.isFile()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            // no installer, or file uris refused by this system
            android.util.Log.w("ApkTools", "cannot install " + apk, e);
            return false;
        }
    }

    /**
     * True if the file at apkPath parses as an apk.
     */
    public static boolean isValidApk(Context context, String apkPath) {
        if (apkPath == null || !new File(apkPath).isFile()) {
            return false;
        }
        return context.getPackageManager().getPackageArchiveInfo(apkPath, 0) != null;
    }
}
