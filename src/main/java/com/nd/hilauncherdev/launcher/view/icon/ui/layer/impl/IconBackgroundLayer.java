/*
 * Stretches the theme's shared background bitmap, when one is loaded, into the background
 * rectangle behind the icon.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.nd.hilauncherdev.kitset.util.PaintUtils;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.IconLayer;

public class IconBackgroundLayer extends IconLayer {

	private static IconBackgroundLayer instance;

	private IconBackgroundLayer() {
	}

	public static IconBackgroundLayer getInstance() {
		if (instance == null)
			instance = new IconBackgroundLayer();
		return instance;
	}

	@Override
	public void draw(Canvas canvas, IconDecorationState state, LauncherIconData data, Rect iconBounds, Rect backgroundBounds, boolean hasStyle,
					 boolean hasLargeIcon) {
		// The null source rectangle draws the whole bitmap scaled into backgroundBounds. When a
		// mask bitmap is also loaded, the masked background paint is used; otherwise the plain one
		// is used. Both are at alpha 255.
		if (LauncherState.backgroundBitmap != null) {
				canvas.drawBitmap(LauncherState.backgroundBitmap, null, backgroundBounds,
				(LauncherState.maskBitmap == null) ? (PaintUtils.getBackgroundPaint(255)) : (PaintUtils.getMaskedBackgroundPaint(255)));
		}
	}
}
