package com.nd.hilauncherdev.launcher.model.data;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.model.callback.DesktopReadyCallback;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The launcher's side of the loaded data: it runs the app-list binders on the launcher's thread,
 * keeps the loaded folders, and tells its listeners when the desktop is ready. While disabled it
 * binds and tells nothing.
 */
public class LauncherDataModel implements BindCallbacks, FolderBindCallbacks {
    private final BaseLauncher launcher;
    private final List<DesktopReadyCallback> callbacks = new ArrayList<DesktopReadyCallback>();
    private HashMap<Long, FolderInfo> folders = new HashMap<Long, FolderInfo>();
    private boolean enabled = true;

    public LauncherDataModel(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    public void addCallback(DesktopReadyCallback callback) {
        callbacks.add(callback);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Opens the search with the given text.
     */
    public void search(String text) {
        launcher.startSearch(text, false, null, true);
    }

    public HashMap<Long, FolderInfo> getFolders() {
        return folders;
    }

    void setFolders(HashMap<Long, FolderInfo> folders) {
        this.folders = folders;
    }

    void notifyDesktopReady() {
        if (!enabled) {
            return;
        }
        for (DesktopReadyCallback callback : new ArrayList<DesktopReadyCallback>(callbacks)) {
            callback.onReady();
        }
    }

    @Override
    public void bindApps(Runnable binder) {
        if (enabled) {
            launcher.runOnUiThread(binder);
        }
    }
}
