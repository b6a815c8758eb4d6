package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.model.BaseLauncherColumns;

/**
 * The interface Launcher data source.
 */
public interface LauncherDataSource extends BaseLauncherColumns {

}
