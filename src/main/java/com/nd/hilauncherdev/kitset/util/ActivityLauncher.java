/*
 * Starts the intent in a new task; given a view, the activity grows from that view's bounds.
 */
package com.nd.hilauncherdev.kitset.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.nd.android.pandahome2.R;

/**
 * Starts the app behind a home-screen icon, growing it out of the icon that was tapped.
 */
public class ActivityLauncher {

    public static boolean launch(View v, Activity activity, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (v != null) {
                // The animation starts at the view's top-left corner and spans its measured width
                // and height.
                ActivityOptions opts = ActivityOptions.makeScaleUpAnimation(v, 0, 0,
                        v.getMeasuredWidth(), v.getMeasuredHeight());
                activity.startActivity(intent, opts.toBundle());
            } else {
                activity.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w("ActivityLauncher", "cannot launch " + intent, e);
            Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
