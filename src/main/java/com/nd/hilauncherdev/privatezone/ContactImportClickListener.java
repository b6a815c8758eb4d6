/*
 * When an import dialog button is pressed, shows an indeterminate progress dialog and starts a
 * background import from the stored file path.
 */
package com.nd.hilauncherdev.privatezone;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.privatezone.task.AsyncTaskRunner;

class ContactImportClickListener
		implements
			DialogInterface.OnClickListener {

	final ContactActivity activity;
	private final String filePath;

	ContactImportClickListener(ContactActivity activity, String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ProgressDialog pd = ProgressDialog.show(this.activity.context,
				this.activity.getString(R.string.contact_title_import),
				this.activity.getString(R.string.contact_msg_import_proccing),
				true);
		// The task is given this listener rather than the activity and reaches the activity
		// through it; the task is also the one that dismisses the progress dialog.
		AsyncTaskRunner.execute(this.activity.context, new ContactImportTask(this, this.filePath, pd));
	}

}
