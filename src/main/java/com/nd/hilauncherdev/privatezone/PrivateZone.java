/*
 * Keeps the private zone's password and lock flags in one private preferences file, and builds the
 * simple screens that show its lists. hasPassword and checkPassword read the "password" value that
 * setPassword writes in one commit, together with a validate flag that is always true and the
 * lock-home flag. column puts a title line above the given views and installs the result as the
 * activity's content, replacing whatever content it had.
 */
package com.nd.hilauncherdev.privatezone;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The private zone's settings (private_zone_config): its password, whether it is checked
 * (settings_enable_pwd_validate) and whether the home screen locks with it (key_is_lock_screen_show).
 */
final class PrivateZone {

    static final String PREFS = "private_zone_config";

    private PrivateZone() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static boolean hasPassword(Context context) {
        return prefs(context).getString("password", null) != null;
    }

    static boolean checkPassword(Context context, String password) {
        // Calling equals on the argument means a null password throws, while a missing stored
        // password just gives false.
        return password.equals(prefs(context).getString("password", null));
    }

    static void setPassword(Context context, String password, boolean lockHome) {
        prefs(context).edit().putString("password", password).putBoolean("settings_enable_pwd_validate", true)
                .putBoolean("key_is_lock_screen_show", lockHome).commit();
    }

    /** A screen's column: a title on top of the given views. */
    static LinearLayout column(Activity activity, int title, View... views) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setPadding(16, 16, 16, 16);
        box.addView(titleView);
        for (View v : views) {
            box.addView(v);
        }
        activity.setContentView(box);
        return box;
    }
}
