/*
 * Run by the handler's Handler after the reboot is confirmed, it calls RebootAction.run with the
 * context captured when the dialog was built.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;

import com.nd.hilauncherdev.menu.power.RebootAction;

class RebootRunnable implements Runnable {

    final RebootConfirmListener listener;
    private final Context context;

    RebootRunnable(RebootConfirmListener rebootConfirmListener,
            Context context) {
        listener = rebootConfirmListener;
        this.context = context;
    }

    @Override
    public void run() {
        RebootAction.run(context);
    }

}
