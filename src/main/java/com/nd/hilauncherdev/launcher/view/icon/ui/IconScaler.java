/*
 * Shrinks an icon view's drawing to 90% around a chosen center point by scaling the canvas, which
 * stays scaled until the caller restores it.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.graphics.Canvas;

public class IconScaler {

    float scale;

    final LauncherIconView iconView;

    public IconScaler(LauncherIconView view) {
        this.iconView = view;
        this.scale = 0.9f;
    }

    public void scaleCanvas(Canvas canvas, float centerX, float centerY) {
        canvas.scale(scale, scale, centerX, centerY);
    }
}
