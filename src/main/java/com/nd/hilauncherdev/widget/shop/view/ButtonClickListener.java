/*
 * Routes clicks on the widget info screen to the owning activity. The action button logs an event
 * chosen by downloadType and closes the panel. The download button queues a download and puts the
 * activity in its downloading state. The install button installs only when canInstall() allows it,
 * and the other ids open details or comments, close the panel, or finish the activity.
 */
package com.nd.hilauncherdev.widget.shop.view;

import android.view.View;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.widget.shop.util.WidgetDownloader;
import com.nd.hilauncherdev.widget.shop.util.WidgetInstallManager;

/**
 * 按钮监听类
 */
class ButtonClickListener implements View.OnClickListener {
	final WidgetInfoActivity activity;

	ButtonClickListener(WidgetInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.widget_action_button:
			// downloadType 1 and 2 log different event ids; any other value logs nothing, but the
			// panel still closes.
			if (activity.downloadType == 1) {
				EventLogger.logEvent(activity,
						14021601,
						activity.widgetKey);
			} else if (activity.downloadType == 2) {
				EventLogger.logEvent(activity,
						14021602,
						activity.widgetKey);
			}
			activity.dismissPanel();
			break;

		case R.id.widget_download_button:
			// 添加下载任务
			WidgetDownloader.startDownload(activity.context, activity.isApk, activity.widgetKey);
			// The state switches as soon as the download is queued, before any progress broadcast
			// arrives.
			activity.updateState(activity.stateDownloading);
			Toast.makeText(activity.context, R.string.widget_download_start, Toast.LENGTH_SHORT).show();
			break;

		case R.id.widget_action_button_install:
			// When canInstall() is false, a storage-card notice is shown and nothing is installed.
			if (activity.canInstall()) {
				EventLogger.logEvent(activity, 14021603, activity.widgetKey);
				activity.dismissPanel();
				WidgetInstallManager.getInstance().install(activity.widgetKey, true);
			} else {
				Toast.makeText(activity, activity.getString(R.string.notice_sdcard_invalid), Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.details_layout:
			activity.openDetails();
			break;

		case R.id.comments_layout:
			activity.openComments();
			break;

		case R.id.panel_close_button:
			activity.dismissPanel();
			break;

		case R.id.widget_info_title_back:
			activity.finish();
			break;

		default:
			break;
		}
	}
}
