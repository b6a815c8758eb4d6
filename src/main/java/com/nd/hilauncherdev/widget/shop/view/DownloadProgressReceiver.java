/*
 * Updates the info screen from download-state broadcasts whose "identification" extra matches
 * widgetKey, ignoring case. State 0 updates the progress bar and icon, and 3 with progress 100
 * marks the download completed. State 2 means downloading, 1 shows the pause symbol and 4 means
 * failed. A missing state defaults to 6, which matches no branch.
 */
package com.nd.hilauncherdev.widget.shop.view;

import android.content.Context;
import android.content.Intent;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;

/**
 * 下载进度处理广播接收器
 */
class DownloadProgressReceiver extends HiBroadcastReceiver {
	final WidgetInfoActivity activity;

	DownloadProgressReceiver(WidgetInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.nd.android.pandahome2_APK_DOWNLOAD_STATE".equals(intent.getAction())) {
			String pkgName = intent.getStringExtra("identification");
			if (pkgName != null && pkgName.equalsIgnoreCase(activity.widgetKey)) {
				int progress = intent.getIntExtra("progress", 0);
				int state = intent.getIntExtra("state", 6);
				if (state == 0) {
					// While still in state 0, a progress of 100 resets the bar to 0 instead of
					// showing it full.
					if (progress == 100)
						activity.progressBar.setProgress(0);
					else
						activity.progressBar.setProgress(progress);
					activity.statusIcon.setBackgroundResource(R.drawable.downloading_symbol_play);
				} else if (progress == 100 && state == 3) {
					// finished
					activity.updateState(activity.stateCompleted);
					// A finished APK keeps its label; any other download now needs installing.
					if (!activity.isApk)
						activity.actionButton.setText(R.string.widget_action_button_install);
				} else if (state == 2) {
					activity.updateState(activity.stateDownloading);
				} else if (state == 1) {
					activity.statusIcon.setBackgroundResource(R.drawable.downloading_symbol_pause);
				} else if (state == 4) {
					// Failure is shown only while the download model still holds an entry for this
					// key.
					if (activity.downloadModel.getDownloadInfo(activity.widgetKey) != null)
						activity.updateState(activity.stateFailed);
				}
			}
		}
	}
}
