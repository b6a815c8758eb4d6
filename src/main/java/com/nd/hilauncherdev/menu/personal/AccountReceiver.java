package com.nd.hilauncherdev.menu.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shop sign-in changes (nd.pandahome.shop.login.receiver) and the lucky draw's point changes
 * (com.nd.lucky.*): the account data are read again; FORWARD_LUCKY opens the lucky draw.
 */
class AccountReceiver extends BroadcastReceiver {
	final PersonalCenterActivity activity;

	AccountReceiver(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.nd.lucky.FORWARD_LUCKY".equals(action)) {
			activity.pendingClick = true;
			activity.tryClickRecharge();
		} else {
			PersonalCenterActivity.needRefresh = true;
			activity.handler.sendEmptyMessage(2);
		}
	}
}
