package com.nd.hilauncherdev.launcher.shortcut;

import android.appwidget.AppWidgetHostView;
import android.content.ContentValues;

/**
 * 外部应用widget信息
 * 
 */
public class LauncherAppWidgetInfo extends ItemInfo {

	/**
	 * Identifier for this widget when talking with 
	 * {@link android.appwidget.AppWidgetManager} for updates.
	 */
	public int appWidgetId;

	/**
	 * View that this information refers to
	 */
	public AppWidgetHostView hostView = null;

	/**
	 * Indicates who provides this widget.
	 */
	public String iconPackage;

	/**
	 * Indicates who provides this widget's title.
	 */
	public String title;

	public LauncherAppWidgetInfo() {
	}

	/**
	 * Creates the container information for an item that does not yet have a
	 * valid id.
	 */
	public LauncherAppWidgetInfo(int appWidgetId) {
		itemType = 4;
		this.appWidgetId = appWidgetId;
	}

	public LauncherAppWidgetInfo(LauncherAppWidgetInfo copy) {
		super(copy);
		this.appWidgetId = copy.appWidgetId;
		this.title = copy.title;
		this.iconPackage = copy.iconPackage;
		this.hostView = copy.hostView;
	}

	@Override
	public void writeToValues(ContentValues values) {
		super.writeToValues(values);
		values.put("appWidgetId", appWidgetId);
		values.put("iconPackage", iconPackage);
		values.put("title", title);
	}

	public LauncherAppWidgetInfo copyWidget() {
		return new LauncherAppWidgetInfo(this);
	}

	@Override
	public ItemInfo copyItem() {
		return copyWidget();
	}

	@Override
	public String toString() {
		return "AppWidget(id=" + Integer.toString(appWidgetId) + ")";
	}

}
