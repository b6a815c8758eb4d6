package com.nd.hilauncherdev.framework;

import android.view.KeyEvent;

/**
 * A part of the launcher (drawer, folder panel, read-me overlay) that the Launcher asks first
 * about key presses, Back above all.
 */
public interface BackKeyHandler {

    /** Returns true when the key was handled here and must go no further. */
    boolean handleKeyDown(int keyCode, KeyEvent event);
}
