/*
 * Keeps a lazily created singleton that reloads the settings config and then calls each registered
 * listener on the calling thread.
 */
package com.nd.hilauncherdev.app.data.cache;

import com.nd.hilauncherdev.app.common.cache.LauncherCacheListener;
import com.nd.hilauncherdev.settings.SettingsPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's cached display settings (fonts, label colours, effects). refresh reads them
 * again and tells the listeners (widgets that draw with them).
 */
public class LauncherCacheManager {

    private static LauncherCacheManager instance;

    private final List<LauncherCacheListener> listeners = new ArrayList<LauncherCacheListener>();

    /**
     * Synchronized so that two threads cannot create two instances.
     */
    public static synchronized LauncherCacheManager getInstance() {
        if (instance == null) {
            instance = new LauncherCacheManager();
        }
        return instance;
    }

    public void refresh() {
        SettingsPreferences.getInstance2().refreshConfig();
        // Listeners are called from a copy taken under the lock, so a listener may register or
        // unregister during onCacheUpdated without disturbing the loop.
        List<LauncherCacheListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<LauncherCacheListener>(listeners);
        }
        for (LauncherCacheListener l : copy) {
            l.onCacheUpdated();
        }
    }

    public void registerListener(LauncherCacheListener listener) {
        synchronized (listeners) {
            // A listener already present is not added again, so it is called once per refresh.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unregisterListener(LauncherCacheListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
