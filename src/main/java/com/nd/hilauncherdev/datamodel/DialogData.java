/*
 * Mutable holder for the label, count and icon that MessageDialogHandler reads from message.obj.
 */
package com.nd.hilauncherdev.datamodel;

import android.graphics.Bitmap;

class DialogData {
	public String label;
	public int count;
	public Bitmap icon;
	final AppInstallNotifier owner;
	DialogData(AppInstallNotifier notifier) {
        owner = notifier;
    }
}
