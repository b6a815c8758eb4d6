package com.nd.hilauncherdev.menu.personal;

import android.os.Handler;
import android.os.Message;

/**
 * Brings results of background work back to the personal centre: 1 points fetched (obj is the
 * points text), 2 account data to reload.
 */
class PersonalCenterHandler extends Handler {
	final PersonalCenterActivity activity;

	PersonalCenterHandler(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				PersonalCenterActivity.points = String.valueOf(msg.obj);
				activity.pointText.setText(PersonalCenterActivity.points);
				activity.pointsLoaded = true;
				activity.tryClickRecharge();
				break;
			case 2:
				activity.syncAccount();
				break;
		}
	}
}
