/*
 * Draws the icon's title centred horizontally below the icon, using the shadow paint when the icon
 * is selected.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.IconLayer;

public class TextLayer extends IconLayer {

	private static TextLayer instance;

	private TextLayer() {
	}

	public static TextLayer getInstance() {
		if (instance == null)
			instance = new TextLayer();
		return instance;
	}

	@Override
	public void draw(Canvas canvas, IconDecorationState state, LauncherIconData data, Rect iconBounds, Rect backgroundBounds, boolean hasStyle,
					 boolean hasLargeIcon) {
		// 获取图标名称
		CharSequence title = data.title;
		if (!StringUtils.isEmpty(title)) {
			int width = data.getTextWidth();
			// left centres the measured text: width 96 and text 60 give 18.
			int left = (data.width - width) / 2;
			// 设置字体的画笔
			Paint paint = data.selected ? data.labelShadowPaint
					: data.labelPaint;
			// 绘制文字名称
			int y;
			// y is a text baseline, so the text height is added to the region's bottom plus the
			// label gap: bottom 80, height 14 and gap 4 give 98.
			if (hasStyle)
				y = data.iconStyle.highlightRegion.bounds.bottom +
						data.textHeight + data.getLabelGap(state);
			else
				y = iconBounds.bottom + data.textHeight +
						data.getLabelGap(state);
			canvas.drawText(title.toString(), left, y, paint);
		}
	}

}
