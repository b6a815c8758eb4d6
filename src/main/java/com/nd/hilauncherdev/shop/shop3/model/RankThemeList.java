/*
 * Response holder that adds an untyped item list to the success flag and paging info inherited
 * from ThemeResponseBase.
 */
package com.nd.hilauncherdev.shop.shop3.model;

import java.util.ArrayList;

public class RankThemeList extends ThemeResponseBase {
	private ArrayList items;
	public ArrayList getItems() {
		return items;
	}
	public void setItems(ArrayList items) {
		this.items = items;
	}
}
