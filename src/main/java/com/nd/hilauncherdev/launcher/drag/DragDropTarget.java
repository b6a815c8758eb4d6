package com.nd.hilauncherdev.launcher.drag;

/**
 * A view that is both where drags start and where they end, such as the workspace.
 */
public interface DragDropTarget extends DragSource, DragTarget {
}
