package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.DialogInterface;

class ShutdownConfirmListener implements DialogInterface.OnClickListener {

    final ShortcutActionHandler owner;
    private final Context context;

    ShutdownConfirmListener(ShortcutActionHandler paramShortcutActionHandler,
            Context paramContext) {
        owner = paramShortcutActionHandler;
        context = paramContext;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        owner.handler.postDelayed(new ShutdownRunnable(this, context), 10);
    }

}
