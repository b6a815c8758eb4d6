package com.nd.hilauncherdev.launcher;

import android.content.SharedPreferences;

/**
 * Hears changes of the launcher settings. A new grid size marks the model for a relayout, which
 * the launcher does on its next resume.
 */
class ConfigListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final BaseLauncher launcher;

    ConfigListener(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("screen_count_x".equals(key) || "screen_count_y".equals(key)
                || "settings_screen_countxy".equals(key)) {
            launcher.setModelLoaded(true);
        }
    }
}
