package com.nd.hilauncherdev.launcher.drag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.nd.hilauncherdev.launcher.screens.DropInfo;
import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * The drag controller's main target, the workspace: it takes every drop that no drop target or
 * drop zone takes, and draws the drag bitmap of the items that need a special one.
 */
public interface DragTarget {

    /** The dragged item was released over the target, at the cell that info names. */
    void handleDrop(DropInfo info);

    /** The finger moved during a drag. */
    void onDragMove(MotionEvent event);

    /** The drag has ended; request is the drag's source. */
    void onWorkspaceRefresh(RefreshRequest request);

    /**
     * A bitmap for the drag view drawn with canvas and pad pixels of padding, or null to draw the
     * dragged view itself.
     */
    Bitmap createDragBitmap(DragView dragView, Canvas canvas, int pad);
}
