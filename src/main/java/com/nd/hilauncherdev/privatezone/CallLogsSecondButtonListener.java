/*
 * Forwards a click on the second button to the activity's onSecondButton handler, ignoring which
 * view was clicked.
 */
package com.nd.hilauncherdev.privatezone;

import android.view.View;

class CallLogsSecondButtonListener
		implements
			View.OnClickListener {

	final CallLogsActivity activity;

	CallLogsSecondButtonListener(CallLogsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onSecondButton();
	}

}
