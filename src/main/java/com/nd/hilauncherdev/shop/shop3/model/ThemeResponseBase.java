/*
 * Base for theme list responses: a success flag plus paging info. setFailed stores the inverse of
 * its argument, so setFailed(true) makes isFlag return false.
 */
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
	public void setFailed(boolean failed) {
		this.flag = !failed;
	}
	public void setPagination(com.nd.hilauncherdev.shop.shop3.bean.Pagination p) {
		// Replaces info with a fresh object rather than updating the shared one, mapping recordNum
		// to total, pageIndex to currentPage and pageNum to totalPage.
		info = new ThemeListInfo();
		info.total = p.recordNum;
		info.pageSize = p.pageSize;
		info.currentPage = p.pageIndex;
		info.totalPage = p.pageNum;
	}
	public boolean isFlag() {
		return flag;
	}
}
