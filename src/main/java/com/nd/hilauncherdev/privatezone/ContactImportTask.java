/*
 * Imports contacts and then call logs from one file in the background, and on completion reports
 * the counts and broadcasts refreshes for the thread and call-log lists. The counts live in fields
 * because the returned Integer is always zero; onPostExecute reads what doInBackground stored.
 */
package com.nd.hilauncherdev.privatezone;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.core.task.TaskHandle;
import com.nd.hilauncherdev.privatezone.task.TaskCallback;

class ContactImportTask
		implements
			TaskCallback<Integer> {

	final ContactImportClickListener listener;
	private final String filePath;
	private final ProgressDialog progressDialog;
	private int importedContacts;
	private int importedCalls;

	ContactImportTask(ContactImportClickListener listener, String filePath,
			ProgressDialog progressDialog) {
		this.listener = listener;
		this.filePath = filePath;
		this.progressDialog = progressDialog;
		this.importedContacts = 0;
		this.importedCalls = 0;
	}

	@Override
	public Integer doInBackground(Context context, TaskHandle handle) {

		// Both imports run in turn against the same file and mode; the call-log import runs even
		// when no contacts were imported.
		this.importedContacts = this.listener.activity.contactManager
				.importContacts(this.listener.activity.context, this.filePath,
						this.listener.activity.getMode());
		this.importedCalls = this.listener.activity.contactManager.importCallLogs(
				this.listener.activity.context, this.filePath,
				this.listener.activity.getMode());
		return Integer.valueOf(0);
	}

	@Override
	public void onPostExecute(Context context, Integer result) {
		this.progressDialog.dismiss();
		// Success needs at least one item of either kind: 0 contacts and 3 calls gives 0 + 3 = 3 >
		// 0, so the success toast is shown.
		if (this.importedContacts + this.importedCalls > 0) {
			// The format arguments are ordered calls first, then contacts.
			String msg = this.listener.activity.getString(
					R.string.contact_msg_import_succ,
					new Object[]{Integer.valueOf(this.importedCalls),
							Integer.valueOf(this.importedContacts)});
			Toast.makeText(this.listener.activity.context, msg,
					Toast.LENGTH_LONG).show();
			this.listener.activity.context
					.sendBroadcast(new Intent("com.nd.hilauncherdev.privatezone.ACTION_REFRESH_THREAD"));
			this.listener.activity.context
					.sendBroadcast(new Intent("com.nd.hilauncherdev.privatezone.ACTION_REFRESH_CALLlOG"));
		} else {
			Toast.makeText(
					this.listener.activity.context,
					this.listener.activity
							.getString(R.string.contact_msg_import_failure),
					Toast.LENGTH_LONG).show();
		}
	}

}
