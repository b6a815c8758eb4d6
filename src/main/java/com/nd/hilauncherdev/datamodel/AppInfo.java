/*
 * Holds an app's display icon, title and subtitle in plain mutable fields that the setters assign
 * as given and the getters return, with no checks.
 */
package com.nd.hilauncherdev.datamodel;

import android.graphics.drawable.Drawable;

public class AppInfo {

	//TODO 考虑是否此处的图标用Bitmap而不是Drawable
	private Drawable icon;

	private String title;

	private String subtitle;

	public String getTitle() {
		return title;
	}

	public void setIcon(Drawable aIcon) {
		icon = aIcon;
	}

	public void setTitle(String aTitle) {
		title = aTitle;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String aSubtitle) {
		subtitle = aSubtitle;
	}

	public Drawable getIcon() {
		return icon;
	}

}
