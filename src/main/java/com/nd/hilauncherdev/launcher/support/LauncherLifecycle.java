package com.nd.hilauncherdev.launcher.support;

import android.content.Context;

/**
 * A part of the launcher that is told when the launcher starts. Lower priorities are told first;
 * a part that overrides neither method is told nothing at priority 0.
 */
public interface LauncherLifecycle {

    default int getPriority() {
        return 0;
    }

    default void onLauncherStart(Context context) {
    }
}
