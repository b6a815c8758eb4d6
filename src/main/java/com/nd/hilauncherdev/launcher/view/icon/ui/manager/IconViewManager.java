/*
 * Keeps one process-wide manager, created lazily under a lock, which holds a single icon style.
 * That style owns one folder listener that redraws a folder icon when it is attached or its
 * contents change, and does nothing on detach or collapse.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.manager;

import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderListener;

/**
 * Holds the icon style in use and what it does for the icon views.
 */
public class IconViewManager {

    private static IconViewManager instance;

    /**
     * Created with the manager and never replaced, so every caller of getCurrentStyle gets the
     * same object.
     */
    private final IconStyle currentStyle = new IconStyle();

    private IconViewManager() {
    }

    public static synchronized IconViewManager getInstance() {
        if (instance == null) {
            instance = new IconViewManager();
        }
        return instance;
    }

    public IconStyle getCurrentStyle() {
        return currentStyle;
    }

    /**
     * An icon style. Its folder listener redraws a folder icon whose contents changed.
     */
    public static class IconStyle {

        /**
         * Holds no state of its own: each callback acts only on the view passed in, so one
         * instance serves every folder icon.
         */
        private final FolderListener folderListener = new FolderListener() {
            @Override
            public void onIconAttached(FolderIconTextView view) {
                view.invalidate();
            }

            @Override
            public void onIconDetached(FolderIconTextView view) {
            }

            @Override
            public void onIconChanged(FolderIconTextView view) {
                view.invalidate();
            }

            @Override
            public void onFolderCollapsed(FolderIconTextView view) {
            }
        };

        public FolderListener getFolderListener() {
            return folderListener;
        }
    }
}
