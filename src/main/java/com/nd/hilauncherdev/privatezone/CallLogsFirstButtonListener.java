/*
 * Forwards a click on the first button to the activity's onFirstButton handler, ignoring which
 * view was clicked.
 */
package com.nd.hilauncherdev.privatezone;

import android.view.View;

class CallLogsFirstButtonListener
		implements
			View.OnClickListener {

	final CallLogsActivity activity;

	CallLogsFirstButtonListener(CallLogsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onFirstButton();
	}

}
