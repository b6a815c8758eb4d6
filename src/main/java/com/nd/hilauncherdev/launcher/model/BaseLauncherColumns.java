package com.nd.hilauncherdev.launcher.model;

/**
 * Columns of the favorites table that the launcher's provider serves.
 */
public interface BaseLauncherColumns {
}
