/*
 * Worker task that binds the shared download service, passes one download record to
 * ThemeAppDownloader.handleDownload and then unbinds, in that order.
 */
package com.nd.hilauncherdev.shop.shop3.appsoft;

import android.content.Context;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

/**
 * 主题关联应用下载任务
 */
class ThemeDownloadTask implements Runnable
{
	private final Context context;
	private final BaseDownloadInfo info;
	
	ThemeDownloadTask(Context context, BaseDownloadInfo info)
	{
		this.context = context;
		this.info = info;
	}
	
	@Override
	public void run()
	{
		// 使用下载管理下载
		ThemeAppDownloader.bindDownloadService(context); // 绑定服务
		// 处理下载
		ThemeAppDownloader.handleDownload(context, info);
		ThemeAppDownloader.unbindDownloadService(context); // 注销绑定
	}
}
