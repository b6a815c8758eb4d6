package com.nd.hilauncherdev.launcher.support;

import android.app.WallpaperManager;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.nd.hilauncherdev.launcher.screens.DragLayer;

/**
 * Watches the touches that pass through the drag layer and passes a tap on the home screen on to
 * a live wallpaper, which may react to it.
 */
public class DragLayerListener {

    private DragLayer dragLayer;
    private WallpaperHelper wallpaperHelper;
    private float downX;
    private float downY;
    private boolean tap;

    public void setDragLayer(DragLayer dragLayer) {
        this.dragLayer = dragLayer;
    }

    public void setWallpaperHelper(WallpaperHelper wallpaperHelper) {
        this.wallpaperHelper = wallpaperHelper;
    }

    /** A touch went through the drag layer; a tap is sent to the wallpaper where it ended. */
    public void onTouch(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tap = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tap && dragLayer != null) {
                    int slop = ViewConfiguration.get(dragLayer.getContext()).getScaledTouchSlop();
                    if (Math.abs(ev.getX() - downX) > slop || Math.abs(ev.getY() - downY) > slop) {
                        tap = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tap) {
                    sendTap((int) ev.getX(), (int) ev.getY());
                }
                tap = false;
                break;
            default:
                tap = false;
                break;
        }
    }

    private void sendTap(int x, int y) {
        if (dragLayer == null || wallpaperHelper == null) {
            return;
        }
        IBinder token = dragLayer.getWindowToken();
        WallpaperManager manager = wallpaperHelper.getWallpaperManager();
        if (token != null && manager != null) {
            manager.sendWallpaperCommand(token, WallpaperManager.COMMAND_TAP, x, y, 0, null);
        }
    }
}
