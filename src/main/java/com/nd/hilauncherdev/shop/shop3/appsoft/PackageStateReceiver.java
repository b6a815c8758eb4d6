package com.nd.hilauncherdev.shop.shop3.appsoft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes a theme's app rows when a package is installed, changed or removed.
 */
class PackageStateReceiver extends BroadcastReceiver {

	private final ThemeAppSoftsView view;

	PackageStateReceiver(ThemeAppSoftsView view) {
		this.view = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		view.refreshStates();
	}
}
