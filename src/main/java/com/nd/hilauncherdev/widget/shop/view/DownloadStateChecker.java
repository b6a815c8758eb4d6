/*
 * Works out the widget's starting state and posts it to statusHandler as a code. The codes are 2
 * for an installed app, 5 for a jar already on disk, 3 for a running download, 1 for a partial
 * download, and 4 for a completed download or no download at all. The checks run in that order, so
 * an installed app wins over a present jar. The task also creates activity.downloadModel, which
 * later code reads.
 */
package com.nd.hilauncherdev.widget.shop.view;

import android.os.Message;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.shop.ShopFileUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

/**
 * 下载安装检索。
 */
class DownloadStateChecker implements Runnable {
	final WidgetInfoActivity activity;

	DownloadStateChecker(WidgetInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		activity.downloadModel = new DownloadManagerModel(activity.context);
		if (IntentUtils.isAppInstalled(activity, activity.widgetKey)) {
			msg.what = 2;
		} else if (ShopFileUtil.isFileExist(DataModelUtils.widgetJarDir + activity.widgetKey + ".jar")) {
			msg.what = 5;
		} else if (activity.isDownloadRunning()) {
			msg.what = 3;
		} else {
			// 未安装插件
			if (activity.downloadModel.getDownloadInfo(activity.widgetKey) != null) {
				int progress = activity.downloadModel.getDownloadInfo(activity.widgetKey).progress;
				// For example, progress 40 gives code 1 with the bar at 40, while progress 100
				// with no jar on disk falls through to code 4.
				if (progress < 100) { // 下载未完成
					// 更新进度条
					msg.what = 1;
					activity.progressBar.setProgress(progress);
					if (activity.downloadModel.getDownloadInfo(activity.widgetKey).getState() == 1) {
						activity.statusIcon.setBackgroundResource(R.drawable.downloading_symbol_pause);
					} else {
						activity.statusIcon.setBackgroundResource(R.drawable.downloading_symbol_play);
					}
				} else { // 下载完成
					msg.what = 4;
				}
			} else { // 未下载状态
				msg.what = 4;
			}
		}
		activity.statusHandler.sendMessage(msg);
	}
}
