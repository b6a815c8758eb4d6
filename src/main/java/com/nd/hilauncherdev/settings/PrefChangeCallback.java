/*
 * Callback that SettingsPreferences runs when the preference key it was registered for changes.
 */
package com.nd.hilauncherdev.settings;

import android.content.SharedPreferences;

/**
 * 偏好更改回调接口
 * 
 *
 */
public interface PrefChangeCallback {

    /**
     * Receives the preferences that changed and the key that changed.
     */
    public void onPrefChanged(SharedPreferences prefs, String key);
}
