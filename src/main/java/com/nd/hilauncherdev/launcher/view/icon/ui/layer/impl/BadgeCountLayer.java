/*
 * Draws a notice bitmap with a number on it at the icon's top-right, but only when the icon data
 * carries a nonzero count.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.view.icon.ui.FolderBitmapCache;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.IconLayer;

public class BadgeCountLayer extends IconLayer {

	private static BadgeCountLayer instance;

	private BadgeCountLayer() {
	}

	public static BadgeCountLayer getInstance() {
		if (instance == null)
			instance = new BadgeCountLayer();
		return instance;
	}

	@Override
	public void draw(Canvas canvas, IconDecorationState state, LauncherIconData data, Rect iconBounds, Rect backgroundBounds, boolean hasStyle,
					 boolean hasLargeIcon) {

		// 数量不为0时在右上角绘制角标
		if (data.spare != 0) {
			// The notice bitmap is right-aligned to data.width, and its top sits on the background
			// rectangle's top.
			Bitmap bitmap = FolderBitmapCache.getInstance().getNoticeBitmap();
			int top = backgroundBounds.top;
			canvas.drawBitmap(bitmap, data.width - bitmap.getWidth(), top, null);
			// x centres the number over the bitmap: with width 96, a 24-wide bitmap and 10-wide
			// text, it is 72 + (24 - 10) / 2 = 79. y is half the bitmap height (integer division)
			// below top, plus a third of the title font height.
			canvas.drawText(String.valueOf(data.spare), data.width
					- bitmap.getWidth()
					+ (bitmap.getWidth() - data.styleSet.titlePaint.measureText(String.valueOf(data.spare))) / 2f, bitmap.getHeight() / 2 + top +data.styleSet.titleFontHeight/3,
					data.styleSet.titlePaint);
		}
	}

}
