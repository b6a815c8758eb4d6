package com.nd.hilauncherdev.menu;

import android.view.View;

/**
 * A long press on the developer row opens the developer options.
 */
class SystemSettingsDeveloperLongClickListener implements View.OnLongClickListener {
	final SystemSettingsActivity activity;

	SystemSettingsDeveloperLongClickListener(SystemSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.openDeveloperSettings();
		return true;
	}
}
