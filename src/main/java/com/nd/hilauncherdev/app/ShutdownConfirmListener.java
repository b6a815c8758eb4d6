/*
 * On confirmation, posts a ShutdownRunnable to the handler's Handler with a 10 ms delay, so the
 * shutdown runs on that looper after the click callback returns.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.DialogInterface;

class ShutdownConfirmListener implements DialogInterface.OnClickListener {

    final ShortcutActionHandler owner;
    private final Context context;

    ShutdownConfirmListener(ShortcutActionHandler shortcutActionHandler,
            Context context) {
        owner = shortcutActionHandler;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.handler.postDelayed(new ShutdownRunnable(this, context), 10);
    }

}
