/*
 * Relays shared preference changes to the single PrefChangeCallback registered for the changed key
 * in SettingsPreferences.prefCallbacks.
 */
package com.nd.hilauncherdev.settings;

import android.content.SharedPreferences;

/**
 * 偏好设置监听器，用于监听这些属性的变化，并执行相应的操作
 *
 */
class PrefChangeForwarder implements SharedPreferences.OnSharedPreferenceChangeListener {

    final SettingsPreferences outer;

    PrefChangeForwarder(SettingsPreferences prefs) {
        outer = prefs;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // The map is raw, so the cast assumes only callbacks were put in it. Keys with no callback
        // are ignored.
        PrefChangeCallback callback = (PrefChangeCallback) SettingsPreferences.prefCallbacks.get(key);
        if (callback != null) {
            callback.onPrefChanged(prefs, key);
        }
    }
}
