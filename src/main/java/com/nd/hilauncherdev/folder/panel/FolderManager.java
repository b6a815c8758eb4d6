package com.nd.hilauncherdev.folder.panel;

import java.util.HashMap;
import java.util.Map;

import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;

/**
 * Keeps, per folder and per place (1 home screen, 2 app drawer), the folder's saved position,
 * so a folder moved between the drawer and the home screen keeps it.
 */
public class FolderManager {

    private static FolderManager instance;

    private final Map<String, String> positions = new HashMap<String, String>();

    /** The _id of the folder that the panel shows, -1 when none is open. */
    long openedFolderId = -1;

    public static synchronized FolderManager getInstance() {
        if (instance == null) {
            instance = new FolderManager();
        }
        return instance;
    }

    private static String key(long folderId, int where) {
        return where + ":" + folderId;
    }

    public synchronized String getPosition(long folderId, int where) {
        return positions.get(key(folderId, where));
    }

    public synchronized void setPosition(long folderId, int where, String position) {
        positions.put(key(folderId, where), position);
    }

    /** Forgets a deleted folder. */
    public synchronized void removeFolder(long folderId, int where) {
        positions.remove(key(folderId, where));
    }

    /** Whether the folder has the layout mode (1 scrolling); nothing gives a folder other than 0. */
    public boolean isLayoutMode(long folderId, int mode) {
        return mode == 0;
    }

    /** Whether the panel shows the folder with this _id. */
    public synchronized boolean isFolderOpened(long folderId, int where) {
        return folderId == openedFolderId;
    }

    public synchronized void setOpenedFolder(long folderId) {
        openedFolderId = folderId;
    }

    /** The folder when the panel already shows it, else null. */
    public FolderInfo findOpenedFolder(FolderInfo folderInfo, int where) {
        return folderInfo != null && folderInfo.opened ? folderInfo : null;
    }
}
