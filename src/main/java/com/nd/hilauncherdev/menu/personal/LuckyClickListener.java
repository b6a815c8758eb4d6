package com.nd.hilauncherdev.menu.personal;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.nd.hilauncherdev.menu.personal.lucky.LuckyLoadDataActivity;

class LuckyClickListener implements OnClickListener {
	final PersonalCenterActivity activity;
	
	LuckyClickListener(final PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!PersonalCenterActivity.loggedIn) {
			Toast.makeText(activity.context, 
					activity.context.getString(2131364429), 
					Toast.LENGTH_SHORT).show();
		} else {
			if (!activity.pointsLoaded || !activity.infoLoaded) {
				Toast.makeText(activity.context, 
						2131364469, 
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(activity.context, LuckyLoadDataActivity.class);
				activity.startActivity(intent);
			}
		}
	}

}
