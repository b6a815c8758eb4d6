/*
 * Starts the platform's locale settings screen on click, through the launcher's safe start helper,
 * with the settings activity as the context.
 */
package com.nd.hilauncherdev.menu;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * Opens the system language settings from the system settings screen.
 */
class SystemSettingsLanguageClickListener implements View.OnClickListener {
	final SystemSettingsActivity activity;

	SystemSettingsLanguageClickListener(SystemSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		IntentUtils.startActivitySafely(activity, new Intent(Settings.ACTION_LOCALE_SETTINGS));
	}
}
