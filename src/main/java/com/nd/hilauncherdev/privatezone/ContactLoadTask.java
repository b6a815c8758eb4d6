/*
 * Loads the contact list for the activity's current mode off the UI thread, then switches the
 * screen between the list and its empty view. A non-empty result shows the list, action bar and
 * button 1 and hands the items to the adapter; a null or empty result hides the list and button 1
 * and clears the adapter.
 */
package com.nd.hilauncherdev.privatezone;

import android.content.Context;
import android.view.View;

import com.nd.hilauncherdev.core.task.TaskHandle;
import com.nd.hilauncherdev.privatezone.task.TaskCallback;

import java.util.List;

class ContactLoadTask
		implements
			TaskCallback<List> {

	final ContactActivity activity;

	ContactLoadTask(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public List doInBackground(Context context, TaskHandle handle) {
		return this.activity.contactManager.load(handle, this.activity.getMode());
	}

	@Override
	public void onPostExecute(Context context, List result) {
		if (result != null && result.size() > 0) {
			// If every row was selected, the action bar's selected state is cleared before the new
			// items arrive.
			if (this.activity.adapter.isAllSelected()) {
				this.activity.actionBar.setSelected(false);
			}
			this.activity.listView.setVisibility(View.VISIBLE);
			this.activity.emptyView.setVisibility(View.GONE);
			this.activity.actionBar.setBarVisibility(View.VISIBLE);
			this.activity.actionBar.setButtonVisibility(1, View.VISIBLE);
			this.activity.adapter.setItems(result);
		} else {
			// With nothing to show, a full selection also clears the action bar and calls the
			// activity's refresh().
			if (this.activity.adapter.isAllSelected()) {
				this.activity.actionBar.setSelected(false);
				this.activity.refresh();
			}
			this.activity.listView.setVisibility(View.GONE);
			this.activity.emptyView.setVisibility(View.VISIBLE);
			this.activity.actionBar.setButtonVisibility(1, View.GONE);
			this.activity.adapter.clear();
		}
	}

}
