/*
 * Base service that enters and leaves the foreground state on platforms with or without
 * startForeground. startForegroundCompat looks up methods by reflection and remembers
 * setForeground(boolean) only when startForeground is absent; stopForegroundCompat uses whatever
 * that last lookup left. Failures from the reflective calls are ignored.
 */
package com.nd.weather.widget;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;

import java.lang.reflect.Method;

public abstract class WidgetBaseService extends Service {

	private static final Class[] foregroundArgTypes = { boolean.class };
	private Method setForegroundMethod;
	/**
	 * One shared argument array, refilled with TRUE or FALSE before each invocation.
	 */
	private Object[] setForegroundArgs = new Object[1];

	protected final void stopForegroundCompat() {
		// Before any startForegroundCompat call this is null, so stopForeground(true) runs.
		if (setForegroundMethod != null) {
			setForegroundArgs[0] = Boolean.FALSE;
			try {
				setForegroundMethod.invoke(this, setForegroundArgs);
			} catch (Exception e) {
				
			}
		}
		else {
			stopForeground(true);
		}
	}

	protected final void startForegroundCompat() {
		try {
			// The lookup runs again on every start; startForeground is preferred when present,
			// otherwise the public setForeground(boolean) is used.
			this.getClass().getMethod("startForeground", int.class, Notification.class);
			setForegroundMethod = null;
		} catch (NoSuchMethodException startForegroundMissing) {
			try {
				setForegroundMethod = this.getClass().getMethod("setForeground", foregroundArgTypes);
			} catch (NoSuchMethodException setForegroundMissing) {
				setForegroundMethod = null;
			}
		}
		Notification notification = new Notification();
		// Marks the notification as belonging to a foreground service; it is only used on the
		// startForeground path.
		notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
		notification.icon = R.drawable.city_position;
		try {
			if (setForegroundMethod != null) {
				setForegroundArgs[0] = Boolean.TRUE;
				// An exception here leaves the service in the background with no sign to the
				// caller.
				setForegroundMethod.invoke(this, setForegroundArgs);
			}
			else
				startForeground(1, notification);
		} catch (Exception e) {
			
		}
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, and the new
		// onStartCommand may receive a null intent.
		return START_STICKY;
	}
}
