package com.nd.hilauncherdev.launcher.drag;

/**
 * An item view that the drag controller watches during a drag, so that it can react when the
 * dragged item hovers over it (a folder icon opening up, an icon making room).
 */
public interface DraggableView {
}
