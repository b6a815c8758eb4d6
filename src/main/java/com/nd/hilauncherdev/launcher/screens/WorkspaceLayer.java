package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;
import com.nd.hilauncherdev.launcher.support.WallpaperHelper;

/**
 * The layer behind the dock that holds the workspace and, at index 0, the zero view (the
 * navigation screen). It draws the launcher's own wallpaper under its children, and shows
 * either the screens or the navigation screen.
 */
public class WorkspaceLayer extends FrameLayout {

    private BaseLauncher launcher;
    private WallpaperHelper wallpaperHelper;
    private boolean zeroViewEnabled;
    private boolean navigationVisible;
    private boolean paused;

    public WorkspaceLayer(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public WorkspaceLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setLauncher(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    public void setWallpaperHelper(WallpaperHelper helper) {
        wallpaperHelper = helper;
    }

    /** Stops drawing the wallpaper, e.g. while a full-screen panel covers the layer. */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        invalidate();
    }

    /** The zero view starts hidden behind the screens. */
    public void initZeroView() {
        View zero = getZeroView();
        if (zero != null) {
            zero.setVisibility(View.GONE);
        }
        navigationVisible = false;
    }

    public void setZeroViewEnabled(boolean enabled) {
        zeroViewEnabled = enabled;
        if (!enabled && navigationVisible) {
            closeNavigation();
        }
    }

    private View getZeroView() {
        View zero = launcher != null ? launcher.getSingleViewGroup() : null;
        return zero != null && zero.getParent() == this ? zero : null;
    }

    public boolean isNavigationVisible() {
        return navigationVisible;
    }

    /** The navigation screen shows in place of the screens. */
    public boolean isExtraScreenShowing() {
        return navigationVisible;
    }

    /** Shows the navigation screen in place of the screens, when it is enabled. */
    public void openNavigation() {
        View zero = getZeroView();
        if (!zeroViewEnabled || zero == null || launcher == null) {
            return;
        }
        zero.setVisibility(View.VISIBLE);
        zero.bringToFront();
        launcher.getWorkspace().setVisibility(View.INVISIBLE);
        navigationVisible = true;
        invalidate();
    }

    /** Hides the navigation screen and shows the screens again. */
    public void closeNavigation() {
        View zero = getZeroView();
        if (zero != null) {
            zero.setVisibility(View.GONE);
        }
        if (launcher != null && launcher.getWorkspace() != null) {
            launcher.getWorkspace().setVisibility(View.VISIBLE);
        }
        navigationVisible = false;
        invalidate();
    }

    /** The navigation-screen setting changed: the zero view follows it. */
    public void onNavigationSettingChanged() {
        setZeroViewEnabled(LauncherSettings.getInstance().isNavigationView());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!paused && wallpaperHelper != null) {
            wallpaperHelper.drawWallpaper(canvas);
        }
        super.dispatchDraw(canvas);
    }
}
