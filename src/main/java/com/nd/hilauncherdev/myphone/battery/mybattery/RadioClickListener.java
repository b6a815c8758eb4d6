package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.myphone.battery.model.AppType;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternStore;

/**
 * The row's radio button: applies the mode and marks it as the one in use. Holds the adapter, row
 * holder and pattern from the bind that created it. Each getView makes a new one.
 */
class RadioClickListener implements View.OnClickListener {
	private final AppType pattern;
	private final PatternViewHolder holder;
	final PatternListAdapter adapter;

	RadioClickListener(PatternListAdapter adapter,
			final PatternViewHolder view, final AppType pattern) {
		this.adapter = adapter;
		this.holder = view;
		this.pattern = pattern;
	}

	@Override
	public void onClick(View v) {
		PatternStore store = PatternStore.getInstance(adapter.context);
		store.applyPattern(pattern.id);
		adapter.setPatterns(store.getPatterns());
		adapter.notifyDataSetChanged();
	}
}
