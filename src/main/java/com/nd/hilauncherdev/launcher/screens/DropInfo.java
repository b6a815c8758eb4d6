package com.nd.hilauncherdev.launcher.screens;

import android.view.View;

import com.nd.hilauncherdev.launcher.drag.DragSource;

/**
 * Where and what is being dropped on the workspace: the touch point, the cell under it, the
 * dragged view with its item, and the source the drag came from.
 */
public class DropInfo {

    /** Touch point in the workspace's coordinates. */
    public int x;
    public int y;

    /** Target screen and cell, -1 while unknown. */
    public int screen = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;

    /** The dragged view, its item (tag) and where it came from. */
    public View dragView;
    public Object dragInfo;
    public DragSource dragSource;
}
