package com.nd.hilauncherdev.kitset.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

/**
 * Package queries: installed state, launch intents, labels, and the system screens of a package.
 */
public class IntentUtils2 {

    /**
     * True if the package is installed on the device.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Every launchable activity (MAIN / LAUNCHER) on the device.
     */
    public static List<ResolveInfo> getAppList(PackageManager pm) {
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        return pm.queryIntentActivities(main, 0);
    }

    /**
     * The package's own launch intent, or null if it has none.
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /**
     * The launcher intent for a component, as the home screen stores it.
     */
    public static Intent newLaunchIntent(ComponentName component) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(component);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    /**
     * The activity that the intent starts, or null if none is installed.
     */
    public static ResolveInfo resolveActivity(Intent intent, PackageManager pm) {
        if (intent == null) {
            return null;
        }
        return pm.resolveActivity(intent, 0);
    }

    /**
     * The label of the activity that the intent starts, or "" if none is installed.
     */
    public static CharSequence getAppLabel(Intent intent, PackageManager pm) {
        ResolveInfo info = resolveActivity(intent, pm);
        CharSequence label = info == null ? null : info.loadLabel(pm);
        return label == null ? "" : label;
    }

    /**
     * Asks the system to uninstall the package.
     */
    public static void uninstallPackage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        IntentUtils.startActivitySafely(context, intent);
    }

    /**
     * Starts the package's launch activity, if it has one.
     */
    public static boolean openPackage(Context context, String packageName) {
        Intent intent = getLaunchIntent(context, packageName);
        return intent != null && IntentUtils.startActivitySafely(context, intent);
    }

    /**
     * Opens the system's details screen of the package.
     */
    public static void openAppDetails(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + packageName));
        IntentUtils.startActivitySafely(context, intent);
    }
}
