/*
 * Toggles select-all: the activity's allSelected flag decides whether every adapter selection is
 * cleared or set, and the action bar and the flag are then updated to the new state.
 */
package com.nd.hilauncherdev.privatezone;

import android.view.View;

class ContactSelectAllListener
		implements
			View.OnClickListener {

	final ContactActivity activity;

	ContactSelectAllListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.allSelected) {
			this.activity.actionBar.setSelected(false);
			this.activity.adapter.unselectAll();
			this.activity.allSelected = false;
		} else {
			this.activity.actionBar.setSelected(true);
			this.activity.adapter.selectAll();
			this.activity.allSelected = true;
		}
	}

}
