/*
 * Widget-derived item that also stores an icon resource name and type, written as two columns
 * after the inherited ones. New instances start with fixed itemType and container values, and
 * copies keep this subclass through copyWidget.
 */
package com.nd.hilauncherdev.launcher.shortcut;

import android.content.ContentValues;

public class IconResourceInfo extends LauncherAppWidgetInfo {

	/**
	 * Resource name of the resource
	 */
	public String iconResource;

	/**
	 * Resource type
	 */
	public int iconType;

	public IconResourceInfo() {
		this.itemType = 1012;
		this.container = -100L;
	}

	public IconResourceInfo(IconResourceInfo copy) {
		super(copy);
		this.iconType = copy.iconType;
		this.iconResource = copy.iconResource;
	}

	public IconResourceInfo copy() {
		return new IconResourceInfo(this);
	}

	@Override
	public void writeToValues(ContentValues values) {
		super.writeToValues(values);
		values.put("iconResource", iconResource);
		values.put("iconType", iconType);
	}

	@Override
	public LauncherAppWidgetInfo copyWidget() {
		return copy();
	}
}
