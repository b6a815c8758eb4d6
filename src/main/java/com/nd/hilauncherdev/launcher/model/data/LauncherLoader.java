package com.nd.hilauncherdev.launcher.model.data;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model.delegate.LoadCallbacks;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the favorites table through the model's delegate, then binds the items to the launcher's
 * screens and dock once its views exist. A folder's items are kept in their stored order (their
 * screen value).
 */
public class LauncherLoader implements LoadCallbacks {
    private final BindCallbacks callbacks;
    private final BaseLauncherModel model;
    private final BaseLauncher launcher;

    private final List desktopItems = new ArrayList();
    private final List dockbarItems = new ArrayList();
    private final List secondDockbarItems = new ArrayList();
    private final HashMap<Long, FolderInfo> folders = new HashMap<Long, FolderInfo>();

    private volatile boolean stopped;
    private boolean loaded;
    private boolean bound;

    public LauncherLoader(BindCallbacks callbacks, BaseLauncherModel model, BaseLauncher launcher) {
        this.callbacks = callbacks;
        this.model = model;
        this.launcher = launcher;
    }

    /**
     * Reads the desktop's items; the model binds them when startLoader runs.
     */
    public void load() {
        model.setLoader(this);
        launcher.setLoading(true);
        model.getDelegate().loadDesktopItems(launcher, this, model);
        Comparator byPosition = new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                return ((ItemInfo) a).screen - ((ItemInfo) b).screen;
            }
        };
        for (FolderInfo folder : folders.values()) {
            Collections.sort(folder.contents, byPosition);
        }
        loaded = true;
    }

    /**
     * Puts the read items on the screens and the dock, unlocks the workspace and tells the data
     * model's listeners that the desktop is ready; with loadApps the app list is bound as well.
     */
    public void bind(boolean loadApps) {
        if (!loaded || bound || stopped) {
            return;
        }
        bound = true;
        model.getDelegate().bindItemsToScreens(desktopItems, 0, desktopItems.size(), launcher,
                launcher.getWorkspace(), launcher.getDockbar());
        model.getDelegate().bindItemsToScreens(dockbarItems, 0, dockbarItems.size(), launcher,
                launcher.getWorkspace(), launcher.getDockbar());
        model.getDelegate().bindItemsToScreens(secondDockbarItems, 0, secondDockbarItems.size(), launcher,
                launcher.getWorkspace(), launcher.getDockbar());
        launcher.setLoading(false);
        launcher.setWorkspaceLocked(false);
        launcher.setModelLoaded(true);
        launcher.setOverlayShown(true);
        if (callbacks instanceof LauncherDataModel) {
            LauncherDataModel dataModel = (LauncherDataModel) callbacks;
            dataModel.setFolders(folders);
            if (loadApps) {
                model.getDelegate().startBinding(dataModel, dataModel, launcher);
            }
            dataModel.notifyDesktopReady();
        }
    }

    public void stop() {
        stopped = true;
    }

    public boolean isBound() {
        return bound;
    }

    public List getDesktopItems() {
        return desktopItems;
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void addDesktopItem(ItemInfo info) {
        desktopItems.add(info);
    }

    @Override
    public List getDockbarItems() {
        return dockbarItems;
    }

    @Override
    public List getSecondDockbarItems() {
        return secondDockbarItems;
    }

    @Override
    public HashMap<Long, FolderInfo> getFolders() {
        return folders;
    }
}
