/*
 * Installs the shared anti-alias draw filter and may then scale the whole canvas, so it affects
 * every layer drawn after it on the same canvas.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.IconLayer;

/**
 * 在画图层之前，进行一些设置操作 例如设置抗据齿
 */
public class PrepareLayer extends IconLayer {

	private static PrepareLayer instance;

	private PrepareLayer() {
	}

	public static PrepareLayer getInstance() {
		if (instance == null)
			instance = new PrepareLayer();
		return instance;
	}

	@Override
	public void draw(Canvas canvas, IconDecorationState state, LauncherIconData data, Rect iconBounds, Rect backgroundBounds, boolean hasStyle, boolean hasLargeIcon) {
		// 先设置抗据齿
		canvas.setDrawFilter(AntiAliasDrawFilter.getInstance(0, 3));

		// The factor from getTextOffset is applied about the horizontal centre at the top edge; 1
		// and -1 both leave the canvas unscaled. Nothing is saved or restored here, so the scale
		// stays for the rest of the icon.
		float scale = data.getTextOffset(state);
		if (scale != 1.0F && scale != -1.0F)
			canvas.scale(scale, scale, data.width / 2, 0.0F);
	}
}
