/*
 * Starts the personal centre's settings screen on click, built from the activity's context field.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * The "more" entry of the personal centre opens its settings screen.
 */
class ExtraClickListener implements OnClickListener {
	final PersonalCenterActivity activity;

	ExtraClickListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, PersonalCenterSettingActivity.class);
		// setFlags replaces all flags with NEW_TASK alone.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
