/*
 * Opens the lucky screen only when the user is logged in and both points and info have loaded.
 * Otherwise it shows a toast saying to log in first or that points are still loading.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.menu.personal.lucky.LuckyLoadDataActivity;

class LuckyClickListener implements OnClickListener {
	final PersonalCenterActivity activity;
	
	LuckyClickListener(final PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reads the static loggedIn flag rather than the shop session, so it reflects the last
		// showLoginSuccess or resetLoginState in this process.
		if (!PersonalCenterActivity.loggedIn) {
			Toast.makeText(activity.context, 
					activity.context.getString(R.string.personal_login_first), 
					Toast.LENGTH_SHORT).show();
		} else {
			if (!activity.pointsLoaded || !activity.infoLoaded) {
				Toast.makeText(activity.context, 
						R.string.personal_points_loading, 
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(activity.context, LuckyLoadDataActivity.class);
				activity.startActivity(intent);
			}
		}
	}

}
