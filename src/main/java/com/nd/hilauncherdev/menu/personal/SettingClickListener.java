/*
 * Opens the settings screen from the logged-in view when the shop session is logged in. Otherwise
 * it shows the login hint, which also handles an expired login.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SettingClickListener implements OnClickListener {
	final PersonalCenterActivity activity;
	
	SettingClickListener(final PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isLoggedIn()) {
			Intent settingIntent = new Intent(activity.context, PersonalCenterSettingActivity.class);
			// FLAG_ACTIVITY_NEW_TASK is set on the intent, as the other entry listeners do.
			settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(settingIntent);
		} else {
			activity.showLoginHint();
		}
	}

}
