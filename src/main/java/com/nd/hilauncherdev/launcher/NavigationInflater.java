/*
 * Idle handler that inflates the search navigation view once the main thread's message queue goes
 * idle, gives it the launcher and adds it to the single view group.
 */
package com.nd.hilauncherdev.launcher;

import android.os.MessageQueue;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.navigation.NavigationView;

class NavigationInflater implements MessageQueue.IdleHandler {

    final Launcher launcher;

    NavigationInflater(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean queueIdle() {
        // The null check keeps a later pass from adding a duplicate view.
        if (launcher.searchNavigationView == null) {
            launcher.searchNavigationView = (NavigationView) launcher.getLayoutInflater().inflate(R.layout.search_navigation_view_default_layout, null);
            launcher.searchNavigationView.setLauncher(launcher);
            launcher.getSingleViewGroup().addView(launcher.searchNavigationView);
        }

        // Returning false removes this handler from the queue after its first run.
        return false;
    }
}
