/*
 * Closes the owning PersonalCenterActivity; onCreate installs it as the container's go-back
 * listener.
 */
package com.nd.hilauncherdev.menu.personal;

import android.view.View;
import android.view.View.OnClickListener;

class FinishClickListener implements OnClickListener {
	final PersonalCenterActivity activity;
	
	FinishClickListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
