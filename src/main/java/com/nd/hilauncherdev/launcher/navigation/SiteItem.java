/*
 * Plain mutable record for one grid entry; type selects how SiteListAdapter draws it and which
 * click handler acts on it.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.graphics.Bitmap;

public class SiteItem {

	public String siteName;			//网址名称
	public String siteURL;			//网址URL地址
	public String iconUrl = null;	//图标URL地址
	public Bitmap icon = null;		//图标图片
	public int iconResId;
	
	public int type = 0;			//0:默认导航   1:收藏网站  2:历史记录导航 3:+图标
	
	public SiteItem(){
		
	}
	
	public SiteItem(String siteName, String siteURL) {
		super();
		this.siteName = siteName;
		this.siteURL = siteURL;
	}
}
