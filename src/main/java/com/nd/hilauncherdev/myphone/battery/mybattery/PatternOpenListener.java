/*
 * Opens BatteryPatternActivity for one pattern when its info area is tapped. The pattern goes in
 * the "pattern" extra, and "status" is "edit" for editable patterns or "look" otherwise.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.myphone.battery.model.AppType;

class PatternOpenListener implements View.OnClickListener {
	private final AppType pattern;
	final PatternListAdapter adapter;

	PatternOpenListener(PatternListAdapter adapter, AppType pattern) {

		this.adapter = adapter;
		this.pattern = pattern;
	}

	@Override
	public void onClick(View v) {
		// Open the pattern details
		Intent activityIntent = new Intent();
		activityIntent.setClass(adapter.context, BatteryPatternActivity.class);
		// Needed because the start goes through the adapter's context, which need not be an
		// Activity.
		activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activityIntent.putExtra("pattern", pattern);
		if (pattern.editable) {
			activityIntent.putExtra("status", "edit");
		} else {
			activityIntent.putExtra("status", "look");
		}
		adapter.context.startActivity(activityIntent);
	}
}
