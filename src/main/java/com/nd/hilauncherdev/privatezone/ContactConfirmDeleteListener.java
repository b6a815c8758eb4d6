/*
 * Handles the confirming button of a contact delete dialog by passing the captured items and the
 * checkbox's state at click time to the activity's removeItems.
 */
package com.nd.hilauncherdev.privatezone;

import android.content.DialogInterface;
import android.widget.CheckBox;

import java.util.List;

class ContactConfirmDeleteListener
		implements
			DialogInterface.OnClickListener {

	final ContactActivity activity;
	private final List items;
	private final CheckBox checkBox;

	ContactConfirmDeleteListener(ContactActivity activity, List items,
			CheckBox delMsg) {
		this.activity = activity;
		this.items = items;
		this.checkBox = delMsg;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.removeItems(this.items, this.checkBox.isChecked());
	}

}
