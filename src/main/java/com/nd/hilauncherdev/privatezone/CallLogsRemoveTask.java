/*
 * Deletes call-log items in the background through the activity's call-log manager, then on
 * completion closes the progress dialog and reports the outcome with a toast. On success it
 * broadcasts the call-log refresh action, which the activity's refresh receiver handles to reload
 * the list.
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

class CallLogsRemoveTask implements TaskCallback<Boolean>{

	final CallLogsActivity activity;
	private final List items;
	private final boolean useCallLogs;
	private final ProgressDialog progressDialog;
	
	CallLogsRemoveTask(CallLogsActivity activity, List items,boolean useCallLogs, ProgressDialog dialog){
		this.activity = activity;
		this.items = items;
		this.useCallLogs = useCallLogs;
		this.progressDialog = dialog;
	}
	
	@Override
	public Boolean doInBackground(Context context, TaskHandle handle) {
		// The flag chosen in the delete dialog and the activity's current mode go straight to the
		// manager, whose boolean result decides the outcome.
		return Boolean.valueOf(this.activity.callLogManager.remove(context, this.items, this.activity.getMode(), this.useCallLogs));
	}

	@Override
	public void onPostExecute(Context context, Boolean result) {
		// The dialog is dismissed first so it closes on both outcomes; failure sends no refresh
		// broadcast and shows a longer toast.
		this.progressDialog.dismiss();
		if(result.booleanValue()){
			this.activity.context.sendBroadcast(new Intent("com.nd.hilauncherdev.privatezone.ACTION_REFRESH_CALLlOG"));
			Toast.makeText(this.activity.context, this.activity.getString(R.string.calllog_msg_remove_succ), Toast.LENGTH_SHORT).show();
		}
		else{
			Toast.makeText(this.activity.context, this.activity.getString(R.string.calllog_msg_remove_failure), Toast.LENGTH_LONG).show();
		}
	}
	
	

}
