/*
 * On click, asks the activity to show its delete dialog for the adapter's currently selected
 * items, read at the moment of the click.
 */
package com.nd.hilauncherdev.privatezone;

import android.view.View;

class CallLogsDeleteClickListener implements View.OnClickListener{
	
	final CallLogsActivity activity;
	
	CallLogsDeleteClickListener(CallLogsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.showDeleteDialog(this.activity.adapter.getSelectedItems());	
	}

}
