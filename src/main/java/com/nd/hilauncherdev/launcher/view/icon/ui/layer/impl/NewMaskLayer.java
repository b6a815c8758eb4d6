/*
 * Draws the update-dot bitmap at the icon's top-right with no condition of its own.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.view.icon.ui.FolderBitmapCache;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.IconLayer;

public class NewMaskLayer extends IconLayer {

	private static NewMaskLayer instance;

	private NewMaskLayer() {
	}

	public static NewMaskLayer getInstance() {
		if (instance == null)
			instance = new NewMaskLayer();
		return instance;
	}

	@Override
	public void draw(Canvas canvas, IconDecorationState state, LauncherIconData data, Rect iconBounds, Rect backgroundBounds, boolean hasStyle,
					 boolean hasLargeIcon) {
		Bitmap bitmap = FolderBitmapCache.getInstance().getUpdateDot();
		// Right-aligned the same way as the new-install flag, but its y comes from
		// styleSet.dotInset instead of dotOffset.
		canvas.drawBitmap(bitmap, data.width - bitmap.getWidth(), data.styleSet.dotInset, null);
	}
}
