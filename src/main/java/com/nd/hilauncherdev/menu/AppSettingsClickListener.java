/*
 * Click listener for the system settings screen: logs analytics event 14010202, then asks
 * SystemSettingsActivity to open the app settings.
 */
package com.nd.hilauncherdev.menu;

import android.view.View;

import com.nd.hilauncherdev.kitset.analytics.EventLogger;

class AppSettingsClickListener implements android.view.View.OnClickListener {
	final SystemSettingsActivity activity;

	AppSettingsClickListener(SystemSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventLogger.logEvent(this.activity, 14010202, "");
		activity.openAppSettings();
	}
}
