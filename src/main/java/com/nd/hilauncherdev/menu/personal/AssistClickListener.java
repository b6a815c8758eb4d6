/*
 * Opens the personal assist screen when tapped, starting it through the owning
 * PersonalCenterActivity as a new task.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.nd.hilauncherdev.menu.personal.assist.PersonalAssistActivity;

class AssistClickListener implements OnClickListener {
	final PersonalCenterActivity activity;
    
	AssistClickListener(final PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, PersonalAssistActivity.class);
		// The intent is built from the activity's stored context and marked
		// FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
