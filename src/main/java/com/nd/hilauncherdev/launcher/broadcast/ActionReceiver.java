/*
 * Dispatches broadcasts to handlers by action. The manager fills actionMap and filter, and
 * onReceive calls every handler listed for the received action, in list order. An exception from
 * any handler is logged and skips the handlers after it in the list.
 */
package com.nd.hilauncherdev.launcher.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ActionReceiver extends BroadcastReceiver {
	
	final LauncherBroadcastReceiverManager manager;

    public IntentFilter filter = new IntentFilter();

	public Map actionMap = new HashMap();

	private long lastBatteryTime = 0;

	private int batteryCount = 0;

	ActionReceiver(LauncherBroadcastReceiverManager manager) {
		this.manager = manager;
	}
	
	private boolean isBatteryChanged(String action) {
		return Intent.ACTION_BATTERY_CHANGED.equals(action);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onReceive(Context context, Intent intent) {
		try {

			String action = intent.getAction();
			
			if (action != null) {
				if (actionMap.containsKey(action)) {
					List handlers = (List) actionMap.get(action);
					if (handlers != null) {
						boolean needToHandle = true;

						// 电池状态变化在一秒内收到相同的广播消息不再处理
						if (isBatteryChanged(action)) {
							long now = System.currentTimeMillis();
							long lastTime = lastBatteryTime;
							lastBatteryTime = now;
							// A battery broadcast is skipped only when it comes under 1000 ms
							// after the previous one and the handler count has not changed. For
							// example, with 2 handlers, broadcasts at 5000 and 5600 ms run the
							// handlers once. The time is updated even when a broadcast is skipped.
							// It starts at 0, so the first battery broadcast always runs.
							if (now - lastTime < 1000
									&& batteryCount == handlers.size()) {
								needToHandle = false;
							}
							batteryCount = handlers.size();
						}
						if (needToHandle) {
							for (Object object : handlers) {
								((IntentHandler) object).handleIntent(context,
										intent);
							}
						}
						
					}
				}
			}

		} catch(Exception e){
			Log.e("LauncherBroadcastReceiverManager", e.toString());
		}
	}

}
