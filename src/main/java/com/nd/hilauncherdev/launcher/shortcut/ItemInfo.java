package com.nd.hilauncherdev.launcher.shortcut;

import android.content.ContentValues;

/**
 * 基础信息
 * 
 */
public class ItemInfo implements com.nd.hilauncherdev.launcher.info.LauncherItem {

	public ItemInfo() {
	}

	public ItemInfo(ItemInfo copy) {
		this.itemId = copy.itemId;
		this.cellX = copy.cellX;
		this.cellY = copy.cellY;
		this.spanX = copy.spanX;
		this.spanY = copy.spanY;
		this.screen = copy.screen;
		this.itemType = copy.itemType;
		this.container = copy.container;
	}

	public int itemType;

	public long container = -1L;

	/**
	 * Indicates the screen in which the shortcut is.
	 */
	public int screen = -1;

	/**
	 * Indicates the X position of the associated cell.
	 */
	public int cellX = -1;

	/**
	 * Indicates the Y position of the associated cell.
	 */
	public int cellY = -1;

	/**
	 * Identifier for this item in the database.
	 */
	public long itemId = -1L;

	/**
	 * Indicates the X span of the associated cell.
	 */
	public int spanX = 1;

	/**
	 * Indicates the Y span of the associated cell.
	 */
	public int spanY = 1;

	public void writeToValues(ContentValues values) {
		values.put("itemType", itemType);
		values.put("container", container);
		values.put("screen", screen);
		values.put("cellX", cellX);
		values.put("cellY", cellY);
		values.put("spanX", spanX);
		values.put("spanY", spanY);
	}

	public ItemInfo copyItem() {
		return new ItemInfo(this);
	}

	@Override
	public String toString() {
		return "Item(id=" + this.itemId + " type=" + this.itemType + ")";
	}

}
