package com.nd.hilauncherdev.launcher.support;

import android.content.Context;

import com.nd.hilauncherdev.launcher.config.LauncherState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The parts of the launcher that are told when it starts, kept lowest priority first. Each
 * launcher start registers them again, in that order.
 */
public class LauncherObserverRegistry {

    private static final LauncherObserverRegistry INSTANCE = new LauncherObserverRegistry();

    private final List<LauncherLifecycle> observers = new ArrayList<LauncherLifecycle>();

    private LauncherObserverRegistry() {
    }

    public static LauncherObserverRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the part (once) and tells it that the launcher has started. Only a LauncherLifecycle
     * has anything to be told.
     */
    public synchronized void register(Object observer) {
        if (!(observer instanceof LauncherLifecycle)) {
            return;
        }
        LauncherLifecycle lifecycle = (LauncherLifecycle) observer;
        if (!observers.contains(lifecycle)) {
            observers.add(lifecycle);
            Collections.sort(observers, new Comparator<LauncherLifecycle>() {
                @Override
                public int compare(LauncherLifecycle a, LauncherLifecycle b) {
                    return a.getPriority() - b.getPriority();
                }
            });
        }
        Context context = LauncherState.getContext();
        lifecycle.onLauncherStart(context);
    }
}
