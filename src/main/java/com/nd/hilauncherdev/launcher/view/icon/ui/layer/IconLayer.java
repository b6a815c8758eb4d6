/*
 * Abstract drawing step that every icon layer implements: a subclass paints one part of a launcher
 * icon onto the given canvas.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.layer;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;

public abstract class IconLayer {

	public abstract void draw(Canvas canvas, IconDecorationState state, LauncherIconData data, Rect iconBounds,
			Rect backgroundBounds, boolean hasStyle, boolean hasLargeIcon);
}
