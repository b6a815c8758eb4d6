package com.nd.hilauncherdev.shop.shop3.appsoft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Marks a theme's app downloaded when its download ("recommend-" + id) is done, and refreshes
 * the rows.
 */
class DownloadStateReceiver extends BroadcastReceiver {

	private final ThemeAppSoftsView view;

	DownloadStateReceiver(ThemeAppSoftsView view) {
		this.view = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String id = intent.getStringExtra("identification");
		if (id != null && id.startsWith("recommend-") && intent.getIntExtra("state", -1) == 3) {
			view.refreshStates();
		}
	}
}
