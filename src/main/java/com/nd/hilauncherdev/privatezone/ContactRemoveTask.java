/*
 * Deletes the given contacts in the background through the activity's contact manager, then
 * dismisses the progress dialog and shows a success or failure toast. Success broadcasts the
 * refresh-all action, which the call-log refresh receiver also handles, so both lists can reload.
 */
package com.nd.hilauncherdev.privatezone;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.core.task.TaskHandle;
import com.nd.hilauncherdev.privatezone.task.TaskCallback;

import java.util.List;

class ContactRemoveTask
		implements
			TaskCallback<Boolean> {

	final ContactActivity activity;
	private final List items;
	private final boolean useContacts;
	private final ProgressDialog progressDialog;

	ContactRemoveTask(ContactActivity activity, List items,
			boolean useContacts, ProgressDialog dialog) {
		this.activity = activity;
		this.items = items;
		this.useContacts = useContacts;
		this.progressDialog = dialog;
	}

	@Override
	public Boolean doInBackground(Context context, TaskHandle handle) {
		// Uses the activity's context instead of the context passed to doInBackground, together
		// with the dialog's checkbox flag and the current mode.
		return Boolean.valueOf(this.activity.contactManager.remove(
				this.activity.context, this.items, this.activity.getMode(),
				this.useContacts));
	}

	@Override
	public void onPostExecute(Context context, Boolean result) {
		this.progressDialog.dismiss();
		// Failure sends no broadcast, so the lists keep their current contents.
		if (result.booleanValue()) {
			this.activity.context.sendBroadcast(new Intent(
					"com.nd.hilauncherdev.privatezone.ACTION_REFRESH_ALL"));
			Toast.makeText(this.activity.context,
					this.activity.getString(R.string.contact_msg_remove_succ),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.activity.context,
					this.activity.getString(R.string.contact_msg_remove_failure),
					Toast.LENGTH_SHORT).show();
		}
	}

}
