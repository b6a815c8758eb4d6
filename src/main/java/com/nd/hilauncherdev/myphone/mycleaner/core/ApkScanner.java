package com.nd.hilauncherdev.myphone.mycleaner.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * Finds the .apk files on external storage. scan() runs in the caller's thread and posts: 100 with
 * the folder being read, 16 with each ApkInfo found, 17 with the percent done (as text), and 18
 * when it is over. cancel stops it between files.
 */
public class ApkScanner {

    /** The file can't be read as a package. */
    public static final int STATE_BROKEN = -1;
    public static final int STATE_NOT_INSTALLED = 0;
    /** The same version is installed. */
    public static final int STATE_INSTALLED = 1;
    /** An older version is installed: the file is an update. */
    public static final int STATE_UPDATE = 2;
    /** A newer version is installed: the file is outdated. */
    public static final int STATE_OLD = 3;

    private final Context context;
    private final Handler handler;
    private volatile boolean cancelled;

    public ApkScanner(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void scan() {
        cancelled = false;
        File root = Environment.getExternalStorageDirectory();
        File[] top = root == null ? null : root.listFiles();
        if (top != null) {
            for (int i = 0; i < top.length && !cancelled; i++) {
                handler.sendMessage(Message.obtain(handler, 100, top[i].getName()));
                scan(top[i], 0);
                handler.sendMessage(Message.obtain(handler, 17, String.valueOf((i + 1) * 100 / top.length)));
            }
        }
        if (!cancelled) {
            handler.sendEmptyMessage(18);
        }
    }

    private void scan(File file, int depth) {
        if (cancelled) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = depth < 8 ? file.listFiles() : null;
            if (files != null) {
                for (File f : files) {
                    scan(f, depth + 1);
                }
            }
        } else if (file.getName().toLowerCase().endsWith(".apk")) {
            handler.sendMessage(Message.obtain(handler, 16, read(file)));
        }
    }

    private ApkInfo read(File file) {
        ApkInfo apk = new ApkInfo();
        apk.path = file.getAbsolutePath();
        apk.size = file.length();
        apk.label = file.getName();
        apk.installState = STATE_BROKEN;
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageArchiveInfo(apk.path, 0);
        } catch (RuntimeException e) {
        }
        if (info != null) {
            apk.packageName = info.packageName;
            apk.versionCode = info.versionCode;
            apk.versionName = info.versionName;
            ApplicationInfo app = info.applicationInfo;
            if (app != null) {
                app.sourceDir = apk.path;
                app.publicSourceDir = apk.path;
                try {
                    apk.label = String.valueOf(app.loadLabel(pm));
                    apk.icon = app.loadIcon(pm);
                } catch (RuntimeException e) {
                }
            }
            apk.installState = getInstallState(pm, apk.packageName, apk.versionCode);
        }
        return apk;
    }

    /** How the installed package compares with a file of the given version. */
    public static int getInstallState(PackageManager pm, String packageName, int versionCode) {
        if (packageName == null) {
            return STATE_BROKEN;
        }
        try {
            int installed = pm.getPackageInfo(packageName, 0).versionCode;
            return installed == versionCode ? STATE_INSTALLED : installed < versionCode ? STATE_UPDATE : STATE_OLD;
        } catch (PackageManager.NameNotFoundException e) {
            return STATE_NOT_INSTALLED;
        }
    }

    public void cancel(boolean stop) {
        if (stop) {
            cancelled = true;
        }
    }
}
