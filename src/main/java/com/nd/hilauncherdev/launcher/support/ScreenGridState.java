/*
 * Per-screen grid snapshot for CellAnimationManager: size, an occupancy map and a dirty flag;
 * getCellCount returns columns times rows, e.g. 4x5=20.
 */
package com.nd.hilauncherdev.launcher.support;

import java.util.HashMap;

class ScreenGridState {

    int columns;
    boolean dirty;
    HashMap occupied;
    int rows;
    final CellAnimationManager owner;

    ScreenGridState(CellAnimationManager owner)
    {
        this.owner = owner;
        occupied = new HashMap();
        dirty = false;
    }

    int getCellCount()
    {
        return columns * rows;
    }
}
