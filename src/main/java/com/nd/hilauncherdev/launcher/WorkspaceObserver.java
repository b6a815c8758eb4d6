/*
 * Content observer whose onChange restarts listening on the launcher's widget host; its Handler
 * binds to the looper of the thread that constructs it, and changes are delivered there.
 */
package com.nd.hilauncherdev.launcher;

import android.database.ContentObserver;
import android.os.Handler;

class WorkspaceObserver extends ContentObserver {

    final Launcher launcher;

    public WorkspaceObserver(Launcher launcher) {
        super(new Handler());
        this.launcher = launcher;
    }

    @Override
    public void onChange(boolean selfChange) {
        launcher.getWidgetHost().startListening();
    }
}
