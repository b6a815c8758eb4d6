/*
 * Starts a fresh login from the login button, and only shows a network toast when no connection is
 * available.
 */
package com.nd.hilauncherdev.menu.personal;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;

class LoginClickListener implements OnClickListener {
	final PersonalCenterActivity activity;
	
	LoginClickListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!DeviceUtil.isNetworkAvailable(activity.context)) {
			Toast.makeText(activity.context, 
					activity.context.getString(R.string.network_unavailable), 
					Toast.LENGTH_SHORT).show();
		} else {
			// Login flags are cleared before requestData, so stale points and info never count as
			// loaded while the new login is running.
			activity.resetLoginState();
			activity.requestData();
		}
	}
}
