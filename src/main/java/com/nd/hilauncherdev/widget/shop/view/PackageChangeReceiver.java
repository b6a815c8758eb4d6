/*
 * Reacts to a broadcast whose "pkg" extra equals widgetKey by posting message 1 with true to
 * messageHandler. This is the same message a successful plugin install sends, so the screen shows
 * a toast and finishes.
 */
package com.nd.hilauncherdev.widget.shop.view;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;

/**
 * 包改变广播接收器
 */
class PackageChangeReceiver extends HiBroadcastReceiver {
	final WidgetInfoActivity activity;

	PackageChangeReceiver(WidgetInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String pkgName = intent.getStringExtra("pkg");
			if (pkgName != null && activity.widgetKey.equals(pkgName)) {
				Message msg = activity.messageHandler.obtainMessage();
				msg.what = 1;
				msg.obj = true;
				activity.messageHandler.sendMessage(msg);
			}
		}
	}
}
