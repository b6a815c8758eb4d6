/*
 * Draws the icon's own bitmap into the icon rectangle and draws nothing when the data holds no
 * bitmap.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.IconLayer;

public class IconBitmapLayer extends IconLayer {

	private static IconBitmapLayer instance;

	private IconBitmapLayer() {
	}

	public static IconBitmapLayer getInstance() {
		if (instance == null)
			instance = new IconBitmapLayer();
		return instance;
	}

	@Override
	public void draw(Canvas canvas, IconDecorationState state, LauncherIconData data, Rect iconBounds, Rect backgroundBounds, boolean hasStyle,
					 boolean hasLargeIcon) {
		Bitmap bitmap = data.getBitmap();
		if (bitmap != null) {
			// The icon is scaled only when all of these hold: it is large, has a style, has a
			// visible label, has no large-icon background, has a nonzero vertical offset and has a
			// height scale other than 1. Every other case draws straight into iconBounds.
			if (hasLargeIcon && !state.getLargeIconBackground() && hasStyle
					&& (state.getLabelVisible()) && (data.verticalOffset != 0)
					&& (data.heightScale != 1f)) {
				// The scale pivot's y is a fraction of the icon height below its top: top 10,
				// height 80 and offset 0.5 give 50.
				float height = iconBounds.top
						+ (float) iconBounds.height()
						* data.verticalOffset;
				// save and restore keep the scale from carrying over to later layers drawn on this
				// canvas.
				canvas.save();
				canvas.scale(data.heightScale, data.heightScale, data.width / 2,
						height);
				canvas.drawBitmap(bitmap, null, iconBounds, data.iconPaint);
				canvas.restore();
			} else {
				canvas.drawBitmap(bitmap, null, iconBounds, data.iconPaint);
			}
		}
	}
}
