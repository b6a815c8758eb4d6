package com.nd.hilauncherdev.kitset.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nd.android.pandahome2.R;

import java.util.List;

/**
 * Starts activities, services and web pages without letting a missing target crash the caller.
 * Also package queries: installed state, launch intents, labels, and the system screens of a package.
 */
public class IntentUtils {

    private static final String TAG = "IntentUtils";

    /**
     * Starts the activity; a context that is not an activity gets a new task. A target that is
     * missing or refused shows a short hint and gives false.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "cannot start " + intent, e);
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Starts the activity for a result under requestCode; false if it cannot be started.
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        if (activity == null || intent == null) {
            return false;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "cannot start " + intent, e);
            Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Starts the service; false if the system refuses it.
     */
    public static boolean startServiceSafely(Context context, Intent intent) {
        try {
            return context.startService(intent) != null;
        } catch (SecurityException | IllegalStateException e) {
            Log.w(TAG, "cannot start service " + intent, e);
            return false;
        }
    }

    /**
     * Opens the url in the browser that the system picks.
     */
    public static boolean openUrl(Context context, String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return startActivitySafely(context, intent);
    }

    /**
     * Shows the soft keyboard for the view, which should hold the focus.
     */
    public static void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * True if the system's battery usage screen can be opened on this device.
     */
    public static boolean isAvailable(Context context) {
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * True for an application that comes with the system image (also when updated).
     */
    public static boolean isSystemApp(ApplicationInfo info) {
        return info != null && isSystemApp(info.flags);
    }

    public static boolean isSystemApp(int flags) {
        return (flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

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
