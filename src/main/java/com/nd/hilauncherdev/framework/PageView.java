package com.nd.hilauncherdev.framework;

/**
 * Marks a view that shows its content as pages (the drawer), so that a folder opened from it can
 * bind to it.
 */
public interface PageView {
}
