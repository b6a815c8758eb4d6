/*
 * Swallows every touch aimed at the dock and its children while the launcher reports its workspace
 * as locked. Otherwise touches are handled as a plain RelativeLayout handles them.
 */
package com.nd.hilauncherdev.launcher.screens.dockbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.launcher.BaseLauncher;

/**
 * Holds the dock and the page indicator above it. While the home screen is still loading, the
 * dock takes no touches.
 */
public class MagicDockbarRelativeLayout extends RelativeLayout {

    /**
     * Null until setLauncher is called; until then no touch is blocked.
     */
    private BaseLauncher launcher;

    public MagicDockbarRelativeLayout(Context context) {
        super(context);
    }

    public MagicDockbarRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLauncher(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the whole gesture away from the children, and onTouchEvent then
        // consumes it as well.
        if (launcher != null && launcher.isWorkspaceLocked()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (launcher != null && launcher.isWorkspaceLocked()) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
