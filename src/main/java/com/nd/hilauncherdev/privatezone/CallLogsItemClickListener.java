/*
 * Opens the per-number call log screen for a tapped row, passing that entry's address and name as
 * intent extras.
 */
package com.nd.hilauncherdev.privatezone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.privatezone.adapter.ItemHolder;
import com.nd.hilauncherdev.privatezone.model.CallLogEntry;

class CallLogsItemClickListener
		implements
			AdapterView.OnItemClickListener {

	final CallLogsActivity activity;

	CallLogsItemClickListener(CallLogsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row view's tag must be an ItemHolder whose item is a CallLogEntry; the position and
		// id arguments are not used.
		CallLogEntry entry = (CallLogEntry) ((ItemHolder) view.getTag()).item;
		Intent intent = new Intent(this.activity.context, SingleCallLogsActivity.class);
		intent.putExtra("address", entry.address);
		intent.putExtra("name", entry.name);
		this.activity.context.startActivity(intent);
	}

}
