/*
 * Broadcasts the shortcut UI refresh action, using the context it was built with.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.Intent;

class RefreshShortcutTask implements Runnable {
	private final Context context;
	RefreshShortcutTask(CustomIntentSwitcher intentSwitcher, Context context) {
		this.context = context;
	}

	public void run() {
		context.sendBroadcast(new Intent("com.nd.android.pandahome2.REFRESH_SHORTCUT_UI"));
	}
}
