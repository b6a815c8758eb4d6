package com.nd.hilauncherdev.shop.shop3.model;

import com.nd.hilauncherdev.shop.shop3.bean.ThemeListInfo;

public class ThemeResponseBase {
	private boolean flag; //执行是否成功
	private ThemeListInfo info; //请求列表信息数据
	
	public void setInfo(ThemeListInfo info) {
		this.info = info;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public ThemeListInfo getInfo() {
		return info;
	}
	public boolean isFlag() {
		return flag;
	}
}
