/*
 * Mutable rectangle in grid cells: the top-left cell (cellX, cellY) and how many columns and rows
 * it spans.
 */
package com.nd.hilauncherdev.launcher.support;

class CellBounds {
    int cellX;
    int cellY;
    int spanX;
    int spanY;
    final CellAnimationManager owner;

    public CellBounds(CellAnimationManager owner, int cellX, int cellY, int spanX, int spanY)
    {
        this.owner = owner;
        this.cellX = cellX;
        this.cellY = cellY;
        this.spanX = spanX;
        this.spanY = spanY;
    }
}
