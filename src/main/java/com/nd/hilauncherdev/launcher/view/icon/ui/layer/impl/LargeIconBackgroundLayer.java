/*
 * In large-icon background mode, draws a cached background bitmap behind a styled large icon,
 * inside the style's highlight region.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.view.icon.ui.FolderBitmapCache;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.IconLayer;

import android.graphics.Bitmap;

public class LargeIconBackgroundLayer extends IconLayer {

	private static LargeIconBackgroundLayer instance;

	private LargeIconBackgroundLayer() {
	}

	public static LargeIconBackgroundLayer getInstance() {
		if (instance == null)
			instance = new LargeIconBackgroundLayer();
		return instance;
	}

	@Override
	public void draw(Canvas canvas, IconDecorationState state, LauncherIconData data, Rect iconBounds, Rect backgroundBounds, boolean hasStyle,
					 boolean hasLargeIcon) {
		// 大图标背景模式下，绘制对应的背景图
		if (hasLargeIcon && hasStyle && state.getLargeIconBackground()) {
			// The first element of getInsets must be 1 for anything to be drawn. The second
			// element is passed as the argument to the cache's large-icon background lookup.
			int[] result = data.getInsets();
			if (result[0] == 1) {
				Bitmap bitmap = FolderBitmapCache.getInstance().getLargeIconBackgroundBitmap(result[1]);
				// When the cache returns no bitmap, the draw is skipped.
				if (bitmap != null) {
					canvas.drawBitmap(bitmap, null, data.iconStyle.highlightRegion.bounds, data.iconPaint);
				}
			}
		}
	}
}
