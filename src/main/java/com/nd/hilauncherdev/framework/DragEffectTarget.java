package com.nd.hilauncherdev.framework;

import com.nd.hilauncherdev.launcher.drag.DraggableView;
import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * A view that shows an effect while a dragged item hovers over it.
 */
public interface DragEffectTarget extends DraggableView {

    void onDragEnter(DragView dragView);

    void onDragExit(DragView dragView);

    /** The drag has ended, wherever it was dropped. */
    void onDragEnd(DragView dragView);

    /** Whether the hover effect is still running. */
    boolean isAnimating();
}
