/*
 * Click handler that reports the checkbox state with the userInfo title, download URL and package
 * name to the sliding view's listener, if one is set.
 */
package com.nd.hilauncherdev.readme;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final ReadMeSlidingView view;

	ConfirmClickListener(ReadMeSlidingView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		if (view.listener != null) {
			view.listener.onConfirmed(view.checkBox.isChecked(), view.userInfo.title, view.userInfo.downloadUrl, view.userInfo.packageName);
		}
	}
}
