/*
 * Opens the campaign plugin screen and passes along the postUrl extra of the intent that started
 * PersonalCenterActivity.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.nd.hilauncherdev.menu.personal.icompaign.CompaignPluginActivity;

class CampaignClickListener implements OnClickListener {
	final PersonalCenterActivity activity;
	
	CampaignClickListener(final PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, CompaignPluginActivity.class);
		// If the starting intent has no postUrl, the new intent's postUrl extra is null.
		intent.putExtra("postUrl", 
				activity.getIntent().getStringExtra("postUrl"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.context.startActivity(intent);
	}
	
}
