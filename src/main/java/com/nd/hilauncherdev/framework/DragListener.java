package com.nd.hilauncherdev.framework;

import com.nd.hilauncherdev.launcher.drag.DraggableView;
import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * A view (such as a folder icon) that reacts when a dragged item enters or leaves it.
 */
public interface DragListener extends DraggableView {

    void onDragEnter(DragView dragView);

    void onDragExit(DragView dragView);

    /** The drag has ended, wherever it was dropped. */
    void onDragFinished(DragView dragView);

    /** Whether the enter or exit animation is still running. */
    boolean isDragAnimating();
}
