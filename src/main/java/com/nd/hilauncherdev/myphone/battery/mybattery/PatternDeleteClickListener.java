/*
 * Click handler for a pattern row's delete control: it keeps the adapter, row holder and pattern
 * from one bind and passes them to the adapter's confirmDelete when tapped.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.myphone.battery.model.AppType;

class PatternDeleteClickListener implements View.OnClickListener {
	private final AppType pattern;
	private final PatternViewHolder holder;
	final PatternListAdapter adapter;

	PatternDeleteClickListener(PatternListAdapter adapter,
			final PatternViewHolder holder, final AppType pattern) {
		this.adapter = adapter;
		this.holder = holder;
		this.pattern = pattern;
	}

	@Override
	public void onClick(View v) {
		adapter.confirmDelete(holder, pattern);
	}
}
