/*
 * Draws the theme's shared foreground bitmap over the icon when one is loaded.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.IconLayer;

public class IconFrontLayer extends IconLayer {

	private static IconFrontLayer instance;

	private IconFrontLayer() {
	}

	public static IconFrontLayer getInstance() {
		if (instance == null)
			instance = new IconFrontLayer();
		return instance;
	}

	@Override
	public void draw(Canvas canvas, IconDecorationState state, LauncherIconData data, Rect iconBounds, Rect backgroundBounds, boolean hasStyle,
					 boolean hasLargeIcon) {
		if (LauncherState.frontBitmap != null) {
			// A large icon takes the style's highlight region and draws nothing without a style.
			// Other icons use the background rectangle. Both cases draw with the icon paint.
			if (hasLargeIcon) {
				// 按样式中的前景区域绘制前景
				if (hasStyle)
					canvas.drawBitmap(LauncherState.frontBitmap, null, data.iconStyle.highlightRegion.bounds,data.iconPaint);
			} else {
				canvas.drawBitmap(LauncherState.frontBitmap, null, backgroundBounds,data.iconPaint);
			}
		}
	}
}
