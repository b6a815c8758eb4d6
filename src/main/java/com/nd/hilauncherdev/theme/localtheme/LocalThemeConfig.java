/*
 * A singleton that reads the local theme switch from the "settings" preferences through the
 * context held by DataPaths. It passes changes of that switch on to registered callbacks. It
 * registers itself with the preferences when the first callback arrives and unregisters when the
 * last one leaves.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.settings.PrefChangeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The local theme setting ("settings" key settings_local_theme, off by default): when on, the
 * local theme plugin may change the theme. Listeners hear every change of the setting.
 */
public class LocalThemeConfig implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String KEY_ENABLED = "settings_local_theme";

    private static LocalThemeConfig instance;

    private final List<PrefChangeCallback> listeners = new ArrayList<PrefChangeCallback>();

    public static synchronized LocalThemeConfig getInstance() {
        if (instance == null) {
            instance = new LocalThemeConfig();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        // This needs DataPaths' context to be set, which is why isEnabled checks for null before
        // calling it.
        return DataPaths.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return DataPaths.getContext() != null && prefs().getBoolean(KEY_ENABLED, false);
    }

    public synchronized void addListener(PrefChangeCallback listener) {
        // Registering only on the first callback keeps a single registration however many
        // callbacks there are.
        if (listeners.isEmpty()) {
            prefs().registerOnSharedPreferenceChangeListener(this);
        }
        // Duplicates are skipped, so each callback hears a change once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(PrefChangeCallback listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            prefs().unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        // Other keys in "settings" change too, but only this switch reaches the callbacks.
        if (!KEY_ENABLED.equals(key)) {
            return;
        }
        List<PrefChangeCallback> copy;
        // Callbacks run on a copy made under the lock, so a callback may add or remove listeners
        // while the list is walked.
        synchronized (this) {
            copy = new ArrayList<PrefChangeCallback>(listeners);
        }
        for (PrefChangeCallback l : copy) {
            l.onPrefChanged(sp, key);
        }
    }
}
