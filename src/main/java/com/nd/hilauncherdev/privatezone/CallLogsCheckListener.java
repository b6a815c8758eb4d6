/*
 * Mirrors a check-state change from the adapter onto the activity, storing it as the all-selected
 * flag and as the select-all button's selected state.
 */
package com.nd.hilauncherdev.privatezone;

import com.nd.hilauncherdev.privatezone.adapter.CheckChangeListener;

class CallLogsCheckListener
		implements
			CheckChangeListener {

	final CallLogsActivity activity;

	CallLogsCheckListener(CallLogsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckChanged(boolean isChecked) {
		this.activity.allSelected = isChecked;
		this.activity.selectAllButton.setSelected(isChecked);
	}

}
