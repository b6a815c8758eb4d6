/*
 * Read-only holder of a theme name; nothing in this class assigns it.
 */
package com.nd.hilauncherdev.shop.shop3.model;

public class ThemeName {
	private String name;

	public String getName() {
		return name;
	}
}
