/*
 * Plain holder for one menu grid cell: its bitmap, its display label, and the key stored as the
 * view tag.
 */
package com.nd.hilauncherdev.menu;

import android.graphics.Bitmap;

public class MenuItem {

	public Bitmap icon;
	public String label;
	public String tag;
}
