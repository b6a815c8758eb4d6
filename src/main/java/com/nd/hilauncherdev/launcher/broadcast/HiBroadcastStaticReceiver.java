/*
 * Base for receivers that pass every broadcast to the subclass's handleIntent, logging any
 * exception instead of letting it leave onReceive.
 */
package com.nd.hilauncherdev.launcher.broadcast;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 静态广播接收器
 */
public abstract class HiBroadcastStaticReceiver extends HiBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			handleIntent(context, intent);
		} catch (Exception e) {
			Log.e("HiBroadcastStaticReceiver", e.toString());
		}
	}
	
	public abstract void handleIntent(Context context, Intent intent);
}
