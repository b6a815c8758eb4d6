/*
 * Callback the broadcast manager calls for each registered action received.
 */
package com.nd.hilauncherdev.launcher.broadcast;

import android.content.Context;
import android.content.Intent;

public interface IntentHandler {
	public abstract void handleIntent(Context context, Intent intent);
}
