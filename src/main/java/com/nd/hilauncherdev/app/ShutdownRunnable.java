/*
 * Run by the handler's Handler after the shutdown is confirmed, it calls ShutdownAction.run with
 * the context captured when the dialog was built.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;

import com.nd.hilauncherdev.menu.power.ShutdownAction;

class ShutdownRunnable implements Runnable {

    final ShutdownConfirmListener listener;
    private final Context context;

    ShutdownRunnable(ShutdownConfirmListener shutdownConfirmListener,
            Context context) {
        listener = shutdownConfirmListener;
        this.context = context;
    }

    @Override
    public void run() {
        ShutdownAction.run(context);
    }

}
