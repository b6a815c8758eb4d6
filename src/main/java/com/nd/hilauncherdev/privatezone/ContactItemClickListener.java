/*
 * Handles a pick from a file list by closing the activity's dialog if it is showing, then loading
 * the chosen file name in the background.
 */
package com.nd.hilauncherdev.privatezone;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.hilauncherdev.privatezone.task.AsyncTaskRunner;

class ContactItemClickListener
		implements
			AdapterView.OnItemClickListener {

	final ContactActivity activity;
	private final ListView listView;
	private final String filePath;

	ContactItemClickListener(ContactActivity activity, ListView listView,
			String filePath) {
		this.activity = activity;
		this.listView = listView;
		this.filePath = filePath;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (this.activity.dialog != null && this.activity.dialog.isShowing()) {
			this.activity.dialog.dismiss();
		}
		// The adapter's items must be Strings; the name is looked up by position in this list view
		// rather than read from the clicked row.
		String fileName = (String) this.listView.getAdapter().getItem(position);
		AsyncTaskRunner.execute(this.activity.context,
				new ContactLoadTaskItem(this, fileName, this.filePath));
	}

}
