/*
 * A rectangle to draw into plus a scale factor, where 1 means unscaled.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.graphics.Rect;

/**
 * 描述可画区域，用于绘制图标一类
 *
 */
public class IconRegion {
    public Rect bounds;
    public float scale = 1f;

    public IconRegion() {

    }
}
