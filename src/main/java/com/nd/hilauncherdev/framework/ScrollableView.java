package com.nd.hilauncherdev.framework;

/**
 * Marks a view whose content scrolls sideways page by page (the workspace, the drawer), so that
 * a folder opened over it can bind to it.
 */
public interface ScrollableView {
}
