package com.nd.hilauncherdev.framework;

/**
 * Told when a switch animation (such as a folder opening or closing) has ended.
 */
public interface AnimationCallback {

    /** type says which way the animation went: 1 opened, 2 closed. */
    void onAnimationEnd(int type);
}
