/*
 * On any broadcast it gets, whatever the action, the personal centre's login state is reset first
 * and then its data are requested again.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Another screen asks the personal centre to sign in (com.nd.android.pandahome2.send.login.broadcast).
 */
class LoginBroadcastReceiver extends BroadcastReceiver {
	final PersonalCenterActivity activity;

	LoginBroadcastReceiver(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.resetLoginState();
		activity.requestData();
	}
}
