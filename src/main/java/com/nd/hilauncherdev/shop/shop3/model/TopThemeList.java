/*
 * Return type of every ThemeListQueries method: untyped theme items plus the inherited flag and
 * paging info.
 */
package com.nd.hilauncherdev.shop.shop3.model;

import java.util.ArrayList;

public class TopThemeList extends ThemeResponseBase {
	private ArrayList items; //请求主题列表数据
	
	public ArrayList getItems() {
		return items;
	}
	
	public void setItems(ArrayList items) {
		this.items = items;
	}

}
