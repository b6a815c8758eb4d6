/*
 * Queues the widget package with DownloadManagerModel, as an APK or a dynamic plugin depending on
 * isApk, saved into the widget jar directory.
 */
package com.nd.hilauncherdev.widget.shop.view;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.drawer.data.cache.ImageCachePaths;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

import java.util.HashMap;

/**
 * 开始下载任务
 */
class StartDownloadTask implements Runnable {
	final WidgetInfoActivity activity;
	private final String url;

	StartDownloadTask(WidgetInfoActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		// The file name is widgetKey plus ".apk" or ".jar"; for example, a non-APK key "clock"
		// becomes "clock.jar", the path that DownloadStateChecker and DeleteJarFilesTask look for.
		BaseDownloadInfo info = new BaseDownloadInfo(
				activity.widgetKey,
				activity.isApk ? DownloadFileType.FILE_APK : DownloadFileType.FILE_DYNAMIC_APK,
				url,
				activity.packageUrl,
				DataModelUtils.widgetJarDir,
				activity.widgetKey + (activity.isApk ? ".apk" : ".jar"),
				ImageCachePaths.cacheDir + activity.widgetKey + ".png");

		// 附带类型
		HashMap<String, String> extra = new HashMap<String, String>();
		// widgetType travels with the task as a string under "extras_widget_type".
		extra.put("extras_widget_type", String.valueOf(activity.widgetType));
		info.setExtraInfo(extra);
		new DownloadManagerModel(activity).addDownloadTask(info);
	}
}
