/*
 * Broadcast receiver that updates a ReadMeSlidingView's download UI for one hard-coded theme id.
 * It reads two broadcast shapes. The generic one carries state, themeId and id extras. The theme
 * install response action reads other extras and is always treated as state 2. State 2 swaps
 * layoutA for layoutB and layoutC, relabels the button to apply and sets loaded. State 3 updates
 * the progress bar and size text.
 */
package com.nd.hilauncherdev.readme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import com.nd.android.pandahome2.R;

class ThemeInstallReceiver extends BroadcastReceiver {

	final ReadMeSlidingView view;

	ThemeInstallReceiver(ReadMeSlidingView view) {
		this.view = view;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Defaults to -1 when the extra is absent, which falls to the default branch and changes
		// nothing.
		int eventType = intent.getIntExtra("state", -1);
		String themeId = intent.getStringExtra("themeId");
		String apkName = intent.getStringExtra("id");

		// The action is matched case-insensitively, and the ids are then read from different
		// extras with the state forced to 2.
		if ("nd.ilauncher.response.theme.apt.install"
				.equalsIgnoreCase(intent.getAction())) {
			themeId = intent.getStringExtra("serverThemeID");
			apkName = intent.getStringExtra("themeid");
			eventType = 2;
		}

		// Byte counts are turned into kilobytes by integer division before formatting; for
		// example, 2,560,000 bytes becomes 2500.
		long fileTotalBytes = intent.getLongExtra("fileTotalBytes", 0) / 1024;
		long currentBytes = intent.getLongExtra("currentBytes", 0) / 1024;

		String sizeTotal = ReadMeSlidingView.formatSize(fileTotalBytes);
		String sizeCurrent = ReadMeSlidingView.formatSize(currentBytes);

		String leftPercentStr = "";


		// getStringExtra returns null when the extra is absent, and equals on it would then throw,
		// so every sender must include the theme id.
		if (themeId.equals("316259")) {
			// 指定主题的下载广播
			switch (eventType) {
				case 2: {
					view.layoutA.setVisibility(View.GONE);
					view.layoutB.setVisibility(View.VISIBLE);
					view.actionButton.setText(context
							.getString(R.string.readme_theme_apply));
					view.layoutC.setVisibility(View.VISIBLE);
					view.loaded = true;
					break;
				}
				case 3: {
					int progress = intent.getIntExtra("progress", 0);
					// At 100 the bar turns indeterminate and the size text is left unchanged.
					// Below that, the text shows current/total and the bar takes the progress
					// value.
					if (progress == 100) {
						view.progressBar.setIndeterminate(true);
					} else {
						leftPercentStr = sizeCurrent + "/" + sizeTotal;
						view.statusText.setText(leftPercentStr);
						view.progressBar.setIndeterminate(false);
						view.progressBar.setProgress(progress);
					}
					break;
				}
				default:
					break;
			}
		}


	}
}
