/*
 * Wraps a Context in a Runnable whose run passes it to DataUtils.initData, so any thread or
 * executor can run the call.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.DataUtils;

 class ContextTask implements Runnable {

	final private Context context;
	ContextTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		DataUtils.initData(context);
	}

}
