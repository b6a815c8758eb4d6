/*
 * Click listener that simply finishes the owning SystemSettingsActivity; unlike its sibling
 * listeners it logs no event.
 */
package com.nd.hilauncherdev.menu;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
	final SystemSettingsActivity activity;

	CloseClickListener(SystemSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
