/*
 * Reloads the call-log list when one of three refresh actions is broadcast, but only while the
 * activity reports itself active.
 */
package com.nd.hilauncherdev.privatezone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class CallLogsRefreshReceiver
		extends
			BroadcastReceiver {

	final CallLogsActivity activity;

	CallLogsRefreshReceiver(CallLogsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Intents without an action are dropped before logging, so getAction() is not null in the
		// checks below.
		if (intent == null || intent.getAction() == null)
			return;
		Log.d("privatezone",
				"## CallLogsActivity Receive Broadcast:"
						+ intent.getAction());
		// Matching is exact and case-sensitive, so senders must use these strings character for
		// character, including the CALLlOG spelling.
		if ("nd.android.privacy.refresh_calllogs_list"
				.equals(intent.getAction())
				|| "com.nd.hilauncherdev.privatezone.ACTION_REFRESH_ALL".equals(intent
						.getAction())
				|| "com.nd.hilauncherdev.privatezone.ACTION_REFRESH_CALLlOG"
						.equals(intent.getAction())) {
			// only reload while the activity is active
			if (this.activity.active)
				this.activity.refresh();
		}
	}

}
