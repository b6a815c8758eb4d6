package com.nd.hilauncherdev.launcher.drag;

/**
 * What a drag target is told to refresh for when a drag ends: the drag's source. A target that is
 * itself the source also cleans up after its own drag.
 */
public interface RefreshRequest {
}
