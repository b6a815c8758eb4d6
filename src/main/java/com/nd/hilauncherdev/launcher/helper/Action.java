package com.nd.hilauncherdev.launcher.helper;

/**
 * A step that LauncherCompat runs once it decides that a read-me guide may be shown.
 */
public interface Action {

    /** Shows the guide; true when it was shown. */
    boolean perform();
}
