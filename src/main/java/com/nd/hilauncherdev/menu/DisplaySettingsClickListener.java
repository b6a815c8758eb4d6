/*
 * Click listener on the system settings screen that logs event 14010202, then has
 * SystemSettingsActivity open the display settings.
 */
package com.nd.hilauncherdev.menu;

import android.view.View;

import com.nd.hilauncherdev.kitset.analytics.EventLogger;

class DisplaySettingsClickListener implements android.view.View.OnClickListener {
	final SystemSettingsActivity activity;

	DisplaySettingsClickListener(SystemSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventLogger.logEvent(this.activity, 14010202, "");
		activity.openDisplaySettings();
	}
}
