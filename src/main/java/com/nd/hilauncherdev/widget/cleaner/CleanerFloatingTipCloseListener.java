/*
 * Click handler for the full-screen transparent layer; any tap on it dismisses the owning floating
 * prompt at once.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

class CleanerFloatingTipCloseListener implements View.OnClickListener {

	final CleanerFloatingTip owner;

	CleanerFloatingTipCloseListener(CleanerFloatingTip owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.dismiss();
	}

}
