/*
 * Checks network availability with NetworkUtils, passing 30000L, and posts the Boolean result as
 * message what 1 to the activity's handler, where SystemSettingsHandler displays it.
 */
package com.nd.hilauncherdev.menu;

import android.os.Message;

import com.nd.hilauncherdev.kitset.util.NetworkUtils;

class NetworkCheckRunnable implements Runnable {
	final SystemSettingsActivity activity;

	NetworkCheckRunnable(SystemSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Boolean b = NetworkUtils.isNetworkAvailable(this.activity, 30000L);
		Message m = new Message();
		m.what = 1;
		m.obj = b;
		this.activity.handler.sendMessage(m);
	}
}
