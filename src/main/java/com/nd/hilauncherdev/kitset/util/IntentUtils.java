package com.nd.hilauncherdev.kitset.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nd.android.pandahome2.R;

/**
 * Starts activities, services and web pages without letting a missing target crash the caller.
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
}
