/*
 * Closes the personal settings screen when its back control is tapped.
 */
package com.nd.hilauncherdev.menu.personal;

import android.view.View;
import android.view.View.OnClickListener;

class SettingBackClickListener implements OnClickListener {
	final PersonalCenterSettingActivity activity;

	SettingBackClickListener(PersonalCenterSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
