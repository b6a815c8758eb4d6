package com.nd.hilauncherdev.launcher.drag;

import android.view.View;

/**
 * Where a drag starts (the workspace, the dock, the drawer). It is told how the drop went.
 */
public interface DragSource extends RefreshRequest {

    /**
     * The dragged item was dropped on target (null when nothing took it); success says whether
     * the target accepted it. A source that cleans up in its own refresh needs nothing here.
     */
    default void onDropCompleted(View target, boolean success) {
    }
}
