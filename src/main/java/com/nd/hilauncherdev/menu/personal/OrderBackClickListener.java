package com.nd.hilauncherdev.menu.personal;

import android.view.View;

/**
 * The order list's back bar: closes the list.
 */
class OrderBackClickListener implements View.OnClickListener {

	private final PersonalOrderListActivity activity;

	OrderBackClickListener(PersonalOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
