package com.nd.hilauncherdev.launcher.screens;

import android.view.View;

/**
 * What a long press on a cell layout found: the view in the touched cell (null for an empty
 * cell) and the cell's position. CellLayout keeps it as its tag.
 */
public class CellInfo {

    /** The item view under the touch, or null when the touched cell is empty. */
    public View cell;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public int screen = -1;

    @Override
    public String toString() {
        return "Cell[view=" + (cell == null ? "null" : cell.getClass()) + ", x=" + cellX + ", y=" + cellY + "]";
    }
}
