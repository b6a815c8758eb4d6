package com.nd.hilauncherdev.launcher.drag;

import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * A view that a dragged item can be dropped on (the dock, a folder). x and y are the touch point
 * in the target's coordinates; xOffset and yOffset where the item was grabbed.
 */
public interface DropTarget {

    /** 1 while the target takes no drops (hidden or busy), 0 otherwise. */
    int getTargetState();

    void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    /** Whether the item would be taken if it were released here. */
    boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    // The target's place on screen, as a View gives it.
    void getHitRect(Rect outRect);

    void getLocationOnScreen(int[] location);

    int getLeft();

    int getTop();
}
