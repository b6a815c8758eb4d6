package com.nd.hilauncherdev.launcher;

import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.folder.view.FolderSlidingView;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.launcher.config.CellFinder;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

/**
 * Finds free cells on a screen grid and tells where an item or a drop comes from.
 */
public class FolderOffsetHelper {

    /** First free area of spanX x spanY, row by row from the top left, as {x, y}; null if none. */
    public static int[] findVacantCell(boolean[][] occupied, int spanX, int spanY) {
        int countX = occupied.length;
        int countY = countX == 0 ? 0 : occupied[0].length;
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                if (isFree(occupied, x, y, spanX, spanY)) {
                    return new int[]{x, y};
                }
            }
        }
        return null;
    }

    /** Last free area of spanX x spanY, searched from the bottom right, as {x, y}; null if none. */
    public static int[] findVacantCellFromEnd(boolean[][] occupied, int spanX, int spanY) {
        int countX = occupied.length;
        int countY = countX == 0 ? 0 : occupied[0].length;
        for (int y = countY - spanY; y >= 0; y--) {
            for (int x = countX - spanX; x >= 0; x--) {
                if (isFree(occupied, x, y, spanX, spanY)) {
                    return new int[]{x, y};
                }
            }
        }
        return null;
    }

    /** First free area of span {x, y} in the layout, as {x, y}; null if none. */
    public static int[] findVacantCell(CellLayout layout, int[] span) {
        if (layout == null) {
            return null;
        }
        return findVacantCell(occupiedCells(layout, null), span[0], span[1]);
    }

    /** First free 1x1 cell of the current screen, as {x, y}; null if the screen is full. */
    public static int[] findVacantCell(Launcher launcher) {
        int[] span = CellFinder.findSpan(1, 1, null);
        return findVacantArea(launcher, span[0], span[1], null);
    }

    /**
     * First free area of spanX x spanY on the current screen, the ignored view's cells counting as
     * free, as {x, y}; null if none.
     */
    public static int[] findVacantArea(Launcher launcher, int spanX, int spanY, View ignoreView) {
        CellLayout layout = launcher.workspace.getCellLayout(launcher.workspace.getCurrentScreen());
        if (layout == null) {
            return null;
        }
        return findVacantCell(occupiedCells(layout, ignoreView), spanX, spanY);
    }

    /** A drop that comes from an open folder. */
    public static boolean isFolderDrop(Object dragSource) {
        return dragSource instanceof FolderView || dragSource instanceof FolderSlidingView;
    }

    /** The view shows an item that lies on the home screen itself (container -100). */
    public static boolean isOnDesktop(View view) {
        Object tag = view == null ? null : view.getTag();
        return tag instanceof ItemInfo && ((ItemInfo) tag).container == -100L;
    }

    /** The cell {x, y} under the pixel position pos of a folder's screen; null without a position. */
    public static int[] computeFolderCell(FolderIconTextView view, int[] pos) {
        if (pos == null || pos.length < 2) {
            return null;
        }
        int[] size = CellFinder.getCellSize(1, 1, null);
        if (size[0] <= 0 || size[1] <= 0) {
            return null;
        }
        return new int[]{pos[0] / size[0], pos[1] / size[1]};
    }

    private static boolean isFree(boolean[][] occupied, int x, int y, int spanX, int spanY) {
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                if (occupied[i][j]) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The cells the layout's items cover, from the items in the children's tags. */
    private static boolean[][] occupiedCells(ViewGroup layout, View ignoreView) {
        int countX = CellFinder.getCellCountX();
        int countY = CellFinder.getCellCountY();
        boolean[][] occupied = new boolean[countX][countY];
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child == ignoreView || !(child.getTag() instanceof ItemInfo)) {
                continue;
            }
            ItemInfo info = (ItemInfo) child.getTag();
            for (int x = Math.max(0, info.cellX); x < info.cellX + info.spanX && x < countX; x++) {
                for (int y = Math.max(0, info.cellY); y < info.cellY + info.spanY && y < countY; y++) {
                    occupied[x][y] = true;
                }
            }
        }
        return occupied;
    }
}
