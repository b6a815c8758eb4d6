package com.nd.hilauncherdev.kitset.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.provider.Settings;
import android.text.format.Formatter;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.myphone.battery.mybattery.model.PackageEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's own data as a whole: first start, data folders, clearing and restarting after a
 * reset or a restore, and the installed apps list that the cleaner walks.
 */
public class DataUtils {

    private static final String PREFS = "data_utils";

    /** Notes the time of the launcher's first start, once. */
    /** True until checkFirstRun has recorded the first run. */
    public static boolean isFirstRun(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("first_run_time", 0L) == 0L;
    }

    public static void checkFirstRun(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getLong("first_run_time", 0L) == 0L) {
            prefs.edit().putLong("first_run_time", System.currentTimeMillis()).apply();
        }
    }

    /** Keeps the application context and makes the launcher's data folders. */
    public static void initData(Context context) {
        if (DataPaths.getContext() == null) {
            DataPaths.setApplicationContext(context);
        }
        String[] dirs = { DataPaths.BASE_DIR, DataPaths.ICON_DIR, DataPaths.WALLPAPER_DIR,
                DataPaths.THEME_DIR, DataPaths.PLUGIN_DIR, DataPaths.DOWNLOAD_DIR };
        for (String dir : dirs) {
            new File(dir).mkdirs();
        }
    }

    /**
     * Deletes every database of the app; with withPreferences also its shared preferences, so the
     * next start is a fresh one.
     */
    public static void clearData(Context context, boolean withPreferences) {
        for (String name : context.databaseList()) {
            context.deleteDatabase(name);
        }
        if (withPreferences) {
            File[] files = new File(context.getApplicationInfo().dataDir, "shared_prefs").listFiles();
            if (files != null) {
                for (File f : files) {
                    String name = f.getName();
                    if (name.endsWith(".xml")) {
                        context.getSharedPreferences(name.substring(0, name.length() - 4), Context.MODE_PRIVATE)
                                .edit().clear().commit();
                        f.delete();
                    }
                }
            }
        }
    }

    /**
     * Starts the home screen anew in a fresh process, so restored or reset data is read again.
     */
    public static void restartLauncher(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        Process.killProcess(Process.myPid());
    }

    /** Free space on the SD card (or on the phone when there is none), e.g. "1.2 GB". */
    public static String getAvailableStorageSize(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        StatFs stat = new StatFs(dir.getPath());
        return Formatter.formatFileSize(context, stat.getAvailableBytes());
    }

    /** The installed apps; with userOnly the system apps are left out. Never null. */
    public static ArrayList<PackageEntry> getInstalledApps(Context context, boolean userOnly) {
        ArrayList<PackageEntry> result = new ArrayList<PackageEntry>();
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        for (ApplicationInfo app : apps) {
            if (userOnly && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            PackageEntry entry = new PackageEntry();
            entry.uid = app.uid;
            entry.packageName = app.packageName;
            entry.appName = String.valueOf(app.loadLabel(pm));
            entry.path = app.sourceDir;
            entry.size = app.sourceDir == null ? 0L : new File(app.sourceDir).length();
            result.add(entry);
        }
        return result;
    }

    /** Opens a mail to write feedback, with the app and version in the subject. */
    public static void openFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.core_feedback_subject,
                context.getApplicationInfo().loadLabel(context.getPackageManager()),
                DeviceUtil.getVersionName(context)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.startActivitySafely(context, intent);
    }

    /**
     * Another home app is the default: asks whether to choose the default home app, and opens the
     * system's home settings on yes.
     */
    public static void promptSetDefaultLauncher(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.core_default_launcher_title)
                .setMessage(R.string.core_default_launcher_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!IntentUtils.startActivitySafely(context, intent)) {
                        IntentUtils.startActivitySafely(context, new Intent(Settings.ACTION_SETTINGS)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
