/*
 * Runnable that deletes one package's entries from a NotifyTypeDb built on the stored context;
 * NewAppNotifyReceiver queues it through ThreadUtil after an uninstall when notify management is
 * enabled.
 */
package com.nd.hilauncherdev.datamodel.receiver;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.NotifyTypeDb;

class NotifyListRemoveTask implements Runnable {

    private final Context context;
    private final String packageName;
    final NewAppNotifyReceiver receiver;

    NotifyListRemoveTask(NewAppNotifyReceiver receiver, Context context, String packageName) {
        this.receiver = receiver;
        this.context = context;
        this.packageName = packageName;
    }

    public void run() {
        NotifyTypeDb notifyTypeDb = new NotifyTypeDb(context);
        notifyTypeDb.deletePackage(packageName);
    }

}
