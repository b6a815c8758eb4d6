package com.nd.hilauncherdev.launcher.config;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

/**
 * The workspace grid: how many cells a screen holds, how large a cell is in pixels, and the spans
 * that items get on it. Filled from the "settings" preferences and the display on first use;
 * a scene replaces it through restoreGridSize.
 */
public class CellFinder {

    private static int cellCountX, cellCountY, cellWidth, cellHeight, bottomPadding;
    private static boolean loaded;

    private static synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        Context context = LauncherState.getContext();
        int x = 4, y = 4;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
            x = Integer.parseInt(prefs.getString("screen_count_x", "4"));
            y = Integer.parseInt(prefs.getString("screen_count_y", "4"));
        }
        setGrid(context, x, y);
    }

    /**
     * Splits the display among countX x countY cells. The status bar (25dp) and the dock
     * (bottom padding, 80dp) are kept out of the cell height.
     */
    private static synchronized void setGrid(Context context, int countX, int countY) {
        cellCountX = Math.max(1, countX);
        cellCountY = Math.max(1, countY);
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int w = Math.min(dm.widthPixels, dm.heightPixels);
            int h = Math.max(dm.widthPixels, dm.heightPixels);
            bottomPadding = (int) (80 * dm.density);
            cellWidth = w / cellCountX;
            cellHeight = (h - (int) (25 * dm.density) - bottomPadding) / cellCountY;
        }
        loaded = true;
    }

    /** Sets the grid to countX x countY cells and resizes the cells to fit the display. */
    public static void setScreenSize(int countX, int countY) {
        setGrid(LauncherState.getContext(), countX, countY);
    }

    /** Width of a screen in cells. */
    public static int getScreenWidth() {
        ensureLoaded();
        return cellCountX;
    }

    /** Height of a screen in cells. */
    public static int getScreenHeight() {
        ensureLoaded();
        return cellCountY;
    }

    public static int getCellCountX() {
        ensureLoaded();
        return cellCountX;
    }

    public static int getCellCountY() {
        ensureLoaded();
        return cellCountY;
    }

    /** Height of one cell in pixels. */
    public static int getHeight() {
        ensureLoaded();
        return cellHeight;
    }

    /** Space kept below the grid for the dock, in pixels. */
    public static int getBottomPadding() {
        ensureLoaded();
        return bottomPadding;
    }

    /** Takes a scene's grid: its cell counts and cell sizes in pixels. */
    public static synchronized void restoreGridSize(Context context, int countX, int countY, int width, int height) {
        cellCountX = Math.max(1, countX);
        cellCountY = Math.max(1, countY);
        cellWidth = width;
        cellHeight = height;
        loaded = true;
    }

    /** Pixel size {width, height} of an area spanning spanX x spanY cells. */
    public static int[] getCellSize(int spanX, int spanY, Object item) {
        ensureLoaded();
        return new int[]{spanX * cellWidth, spanY * cellHeight};
    }

    /** The span {x, y} an item of spanX x spanY gets: at least one cell, at most the grid. */
    public static int[] findSpan(int spanX, int spanY, Object item) {
        ensureLoaded();
        return new int[]{Math.min(Math.max(1, spanX), cellCountX), Math.min(Math.max(1, spanY), cellCountY)};
    }

    /** Span {x, y} of the widget's minimum size: the cells its minWidth and minHeight need. */
    public static int[] getWidgetSpan(Context context, AppWidgetProviderInfo info) {
        ensureLoaded();
        int x = cellWidth > 0 ? (info.minWidth + cellWidth - 1) / cellWidth : 1;
        int y = cellHeight > 0 ? (info.minHeight + cellHeight - 1) / cellHeight : 1;
        return findSpan(x, y, info);
    }

    /** Largest span {x, y} a widget can take: the whole grid. */
    public static int[] getMaxWidgetSpan(Context context, AppWidgetProviderInfo info) {
        ensureLoaded();
        return new int[]{cellCountX, cellCountY};
    }
}
