package com.nd.hilauncherdev.launcher.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.datamodel.DataPaths;

/**
 * The launcher's own state kept in the "config" preferences: default screen, edit lock, start
 * time and the like. LauncherPreferences builds on it with the same preferences.
 */
public class LauncherConfig {

    private static LauncherConfig instance;

    private final SharedPreferences configPrefs;

    protected LauncherConfig() {
        configPrefs = DataPaths.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static synchronized LauncherConfig getInstance() {
        if (instance == null) {
            instance = new LauncherConfig();
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return configPrefs;
    }

    /** Index of the home screen, or defaultScreen when none is stored. */
    public int getDefaultScreen(int defaultScreen) {
        return configPrefs.getInt("default_screen", defaultScreen);
    }

    public void setDefaultScreen(int screen) {
        configPrefs.edit().putInt("default_screen", screen).commit();
    }

    /**
     * While locked, the workspace items cannot be moved or edited. ("is_edit_lock_show" in the same
     * file only records that the lock notification was shown once.)
     */
    public boolean isEditLocked() {
        return configPrefs.getBoolean("edit_locked", false);
    }

    public void setEditLocked(boolean locked) {
        configPrefs.edit().putBoolean("edit_locked", locked).commit();
    }

    /** Set while the workspace has an empty screen that editing added at its end. */
    public boolean isAddedEmptyScreen() {
        return configPrefs.getBoolean("added_empty_screen", false);
    }

    public void setAddedEmptyScreen(boolean added) {
        configPrefs.edit().putBoolean("added_empty_screen", added).commit();
    }

    public void setLastStartTime(long time) {
        configPrefs.edit().putLong("last_start_time", time).commit();
    }

    /** Rows of the workspace grid, as chosen in the screen settings. */
    public int getCellCountY() {
        return LauncherSettings.getInstance().getScreenCounts()[1];
    }

    /** versionCode of this installed app, or 0 if the package manager does not know it. */
    public int getVersionCode() {
        Context context = DataPaths.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
