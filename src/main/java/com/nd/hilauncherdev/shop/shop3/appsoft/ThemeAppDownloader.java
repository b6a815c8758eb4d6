/*
 * Starts downloads of a theme's recommended apps and of theme packages through the download
 * manager service. Public entry points build a BaseDownloadInfo and hand it to a worker task. That
 * task calls bindDownloadService, handleDownload and unbindDownloadService in that order. The
 * static downloadService links these calls and is shared by every task.
 */
package com.nd.hilauncherdev.shop.shop3.appsoft;

import android.content.Context;
import android.content.Intent;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.appmarket.AppMarketConstants;
import com.nd.hilauncherdev.kitset.util.ApkTools;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.kitset.util.AssetCopier;
import com.nd.hilauncherdev.shop.ShopBootstrap;
import com.nd.hilauncherdev.shop.ndcomplatform.AccountUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadServerService;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

import java.io.File;

/**
 * 主题的应用下载
 */
public class ThemeAppDownloader {

	/**
	 * bindDownloadService sets this only when it is null, and a successful unbindDownloadService
	 * clears it. handleDownload does nothing while it is null.
	 */
	private static DownloadManagerModel downloadService;
	
	/**
	 * 下载主题带的推荐应用
	 * @param context
	 * @param downloadUrl
	 * @param softId
	 * @param appName
	 * @param iconUrl
	 */
	public static void downloadRecommendApp(Context context, String downloadUrl, String softId, String appName, String iconUrl) {
		// This icon path also serves as the download's image path, and DownloadFinishTask stores
		// the icon there.
		String saveUrl = AppMarketConstants.ICON_CACHE_DIR + softId;
		BaseDownloadInfo downloadInfo = new BaseDownloadInfo(
				"recommend-" + softId,
				DownloadFileType.FILE_APK, downloadUrl, appName, AppMarketConstants.DOWNLOAD_DIR, 
				softId+"-v91activity.apk", saveUrl);
		
		try {
			String temp = downloadInfo.getSavedDir() + downloadInfo.getSavedName();
			// An apk already saved under the download directory is installed at once and no task
			// is started. Otherwise a toast is shown and the download goes ahead, as it also does
			// when this check throws.
			if(AssetCopier.fileExists(temp)) {
				ApkTools.install(context, new File(temp));
				return;
			} else {
				ShopBootstrap.showToast(context, ShopBootstrap.getString(R.string.shop_soft_banner_not_exist));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		ThreadUtil.execute(new DownloadFinishTask(saveUrl, iconUrl, context, downloadInfo));
	}
	
	static void handleDownload(Context context, BaseDownloadInfo downloadInfo) {
		if(downloadInfo != null && downloadService != null) {
			// A finished download is installed straight away instead of being queued again.
			if(downloadInfo.isFileDownloaded()) {
				File file = new File(downloadInfo.getFilePath());
				ApkTools.install(context, file);
			} else {
				downloadService.addDownloadTask(downloadInfo);
			}
		}
	}
	
	/**
	 * 使用下载管理，下载主题包关联应用
	 * @param context
	 * @param themeId
	 * @param themeName 主题名称
	 */
	public static void downloadThemeApk(Context context, String themeId, String themeName, String downloadImageUrl, String themeWidgetStr) {
		// The theme id is appended to the theme_download_url string, and user account parameters
		// are added after it.
		StringBuffer downloadUrl = new StringBuffer(ShopBootstrap.getString(R.string.theme_download_url) + themeId);
		AccountUtil.appendUserParams(context, downloadUrl);
		
		BaseDownloadInfo downloadInfo = new BaseDownloadInfo(
				"recommend-" + themeId,
				DownloadFileType.FILE_APK, downloadUrl.toString(), themeName, AppMarketConstants.DOWNLOAD_DIR, 
				themeId+"-v91theme.apk", downloadImageUrl);
		// The widget string travels with the download in the extras under "additionInfo".
		downloadInfo.getExtras().put("additionInfo", themeWidgetStr);
		
		ThreadUtil.execute(new ThemeDownloadTask(context, downloadInfo));
	}
	
	static void bindDownloadService(Context mContext) {
		if (downloadService == null) {
			try {
				downloadService = new DownloadManagerModel(mContext);
				Intent serviceIntent = new Intent(mContext, DownloadServerService.class);
				mContext.bindService(serviceIntent, downloadService, Context.BIND_AUTO_CREATE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	
	static void unbindDownloadService(Context mContext) {
		if (downloadService != null) {
			try {
				mContext.unbindService(downloadService);
				// Cleared only after unbindService returns, so a failed unbind leaves the
				// connection set.
				downloadService = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
