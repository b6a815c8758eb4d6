package com.nd.hilauncherdev.menu.personal;

import android.os.Message;

import com.nd.incentive.IncentiveManager;

/**
 * Receives the user's points from the points service and hands them to the personal centre's
 * handler.
 */
class IncentiveCallback implements IncentiveManager.IncentiveListener {
	final PersonalCenterActivity activity;

	IncentiveCallback(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIncentiveResult(int code, int points) {
		if (code == 0) {
			Message msg = activity.handler.obtainMessage(1, String.valueOf(points));
			activity.handler.sendMessage(msg);
		}
	}
}
