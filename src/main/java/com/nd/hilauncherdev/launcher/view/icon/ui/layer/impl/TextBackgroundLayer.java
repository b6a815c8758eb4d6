/*
 * Draws a dimmed, rounded rectangle behind the icon's title. It then clears the shadow layers on
 * the label, selected-label and icon paints, so later drawing with them has no shadow.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.IconLayer;

public class TextBackgroundLayer extends IconLayer {

	private static TextBackgroundLayer instance;

	private TextBackgroundLayer() {
	}

	public static TextBackgroundLayer getInstance() {
		if (instance == null)
			instance = new TextBackgroundLayer();
		return instance;
	}

	@Override
	public void draw(Canvas canvas, IconDecorationState state, LauncherIconData data, Rect iconBounds, Rect backgroundBounds, boolean hasStyle,
					 boolean hasLargeIcon) {
		// 获取图标名称
		CharSequence title = data.getTitle();

		// When the title is empty, nothing is drawn and no shadows are cleared.
		if (!StringUtils.isEmpty(title)) {
			int textWidth = data.getTextWidth();
			// The box is the centred text widened by badgeInset on each side, then clamped to the
			// icon. Width 96, text 60 and inset 6 give left 12, add 6 and right 84. Text 90 gives
			// left -3, clamped to 0, then add 3 and right 96.
			int left = (data.width - textWidth) / 2 - data.styleSet.badgeInset;
			if (left < 0)
				left = 0;
			int add = Math.abs(left - (data.width - textWidth) / 2);
			int right = textWidth + left + add + add;
			if (right >= data.width)
				right = data.width;
			// Reuses the style set's shared RectF instead of allocating one per draw, so each call
			// overwrites it.
			RectF rect = data.styleSet.iconRectF;
			int top;
			// Top sits below the style's highlight region when styled, otherwise below iconBounds,
			// plus the label gap and the stroke width.
			if (hasStyle)
				top = data.iconStyle.highlightRegion.bounds.bottom + data.getLabelGap(state) + data.styleSet.strokeWidth;
			else
				top = iconBounds.bottom + data.getLabelGap(state) +
						data.styleSet.strokeWidth;
			rect.set(left, top, right, top + data.textHeight + data.styleSet.shadowOffset);
			canvas.drawRoundRect(rect, 8f, 8f, data.dimPaint);
			data.labelShadowPaint.clearShadowLayer();
			data.iconPaint.clearShadowLayer();
			data.labelPaint.clearShadowLayer();
		}
	}
}
