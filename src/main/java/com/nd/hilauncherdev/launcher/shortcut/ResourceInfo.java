/*
 * Widget-derived item that stores an icon resource name as one extra column. isCustomIcon is not
 * written to the database; it is kept in memory and carried over by the copy constructor.
 */
package com.nd.hilauncherdev.launcher.shortcut;

import android.content.ContentValues;

/**
 * 资源信息
 * 
 */
public class ResourceInfo extends LauncherAppWidgetInfo {
	/**
	 * Resource name or filename of the resource
	 */
	public String iconResource;
	
	/**
	 * 是否定制装载图标
	 */
	public boolean isCustomIcon = false;

	public ResourceInfo() {
		this.itemType = 10000;
		this.container = -100L;
	}

	public ResourceInfo(ResourceInfo copy) {
		super(copy);
		this.iconResource = copy.iconResource;
		this.isCustomIcon = copy.isCustomIcon;
	}

	/**
	 * Builds from an IconResourceInfo by taking only its id, screen, cell, span and iconPackage.
	 * itemType and container are reset to this class's fixed values, and iconResource is left
	 * null.
	 */
	public ResourceInfo(IconResourceInfo iconResourceInfo) {
		this.itemId = iconResourceInfo.itemId;
		this.screen = iconResourceInfo.screen;
		this.cellX = iconResourceInfo.cellX;
		this.cellY = iconResourceInfo.cellY;
		this.spanX = iconResourceInfo.spanX;
		this.spanY = iconResourceInfo.spanY;
		this.iconPackage = iconResourceInfo.iconPackage;
		this.itemType = 10000;
		this.container = -100L;
	}

	public ResourceInfo copy() {
		return new ResourceInfo(this);
	}

	@Override
	public void writeToValues(ContentValues values) {
		super.writeToValues(values);
		values.put("iconResource", iconResource);
	}

	@Override
	public LauncherAppWidgetInfo copyWidget() {
		return copy();
	}
}
