/*
 * Runs on a worker thread. It first fetches a recommended app's icon into the icon cache if the
 * icon is not already there. It then passes the download record to the shared download service
 * through ThemeAppDownloader's bind, handle and unbind calls, in that order.
 */
package com.nd.hilauncherdev.shop.shop3.appsoft;

import android.content.Context;

import com.nd.hilauncherdev.appmarket.AppMarketConstants;
import com.nd.hilauncherdev.kitset.util.AssetCopier;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

/**
 * 保存应用图标并开始下载应用的任务
 */
class DownloadFinishTask implements Runnable
{
	/**
	 * Holds the icon's cache path, not an apk: downloadRecommendApp passes ICON_CACHE_DIR plus the
	 * soft id here and the icon URL as destDir.
	 */
	private final String apkPath;
	private final String destDir;
	private final Context context;
	private final BaseDownloadInfo info;
	
	DownloadFinishTask(String apkPath, String destDir, Context context, BaseDownloadInfo info)
	{
		this.apkPath = apkPath;
		this.destDir = destDir;
		this.context = context;
		this.info = info;
	}
	
	@Override
	public void run()
	{
		if (!AssetCopier.fileExists(apkPath)) {
			AssetCopier.createDir(AppMarketConstants.ICON_CACHE_DIR);
			BitmapUtils.downloadToFile(destDir, apkPath);
		}
		
		// 调用下载服务下载应用
		ThemeAppDownloader.bindDownloadService(context);
		ThemeAppDownloader.handleDownload(context, info);
		ThemeAppDownloader.unbindDownloadService(context);
	}
}
