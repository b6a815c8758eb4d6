/*
 * Draws the theme's shared mask bitmap over the icon with the full-alpha mask paint when a mask is
 * loaded.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.nd.hilauncherdev.kitset.util.PaintUtils;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.IconLayer;

public class IconMaskLayer extends IconLayer {

	private static IconMaskLayer instance;

	private IconMaskLayer() {
	}

	public static IconMaskLayer getInstance() {
		if (instance == null)
			instance = new IconMaskLayer();
		return instance;
	}

	@Override
	public void draw(Canvas canvas, IconDecorationState state, LauncherIconData data, Rect iconBounds, Rect backgroundBounds, boolean hasStyle,
					 boolean hasLargeIcon) {
		if (LauncherState.maskBitmap != null) {
			// A large icon is masked only inside the style's highlight region and is skipped when
			// it has no style. A normal icon is masked across the whole background rectangle.
			if (hasLargeIcon) {
				// 如果当前主题有蒙板，则绘制蒙板
				if (hasStyle)
					canvas.drawBitmap(LauncherState.maskBitmap, null, data.iconStyle.highlightRegion.bounds, PaintUtils.getMaskPaint(255));
			} else {
				canvas.drawBitmap(LauncherState.maskBitmap, null, backgroundBounds, PaintUtils.getMaskPaint(255));
			}
		}
	}
}
