package com.nd.hilauncherdev.folder.panel.base;

import android.view.View;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.screens.DragLayer;

/**
 * Base of the folder opening styles (clip, slide, zoom). A style owns a root view inflated into
 * the drag layer and plays the folder's open and close animations on it.
 */
public abstract class FolderViewBase {

    public Launcher launcher;

    protected DragLayer dragLayer;

    /** Root view of this style's folder layout; the subclass looks it up. */
    public View contentRoot;

    public FolderViewBase(Launcher launcher) {
        this.launcher = launcher;
        this.dragLayer = launcher.getDragLayer();
    }

    /** Lays the folder out around its icon and starts the open animation. */
    public abstract void prepareLayout();

    /** Stops clicks on the folder content while an animation runs. */
    public void lockClicks(int n) {
    }

    /** Plays the animation that toggles the folder (the close one when it is open). */
    public abstract void playEntrance();

    /** Hides the folder at once, as a close that writes the folder back itself. */
    public abstract void onHide();

    public abstract View getRootView();

    /** Lays the open folder out again after its items changed. */
    public abstract void refreshLayout();
}
