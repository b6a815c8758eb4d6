/*
 * Click listener that dismisses whatever TipDialog the owning ItemActionBar currently holds in its
 * dialog field.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ItemActionBar owner;

	DismissClickListener(ItemActionBar owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}

}
