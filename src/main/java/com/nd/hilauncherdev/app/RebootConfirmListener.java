/*
 * On confirmation, schedules a RebootRunnable on the handler's Handler 10 ms later, so the reboot
 * runs on that looper after the click callback has returned.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.DialogInterface;

class RebootConfirmListener implements DialogInterface.OnClickListener {

    final ShortcutActionHandler owner;
    private final Context context;

    RebootConfirmListener(ShortcutActionHandler shortcutActionHandler,
            Context context) {
        owner = shortcutActionHandler;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.handler.postDelayed(new RebootRunnable(this, context), 10);
    }

}
