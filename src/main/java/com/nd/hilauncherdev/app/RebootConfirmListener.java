package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.DialogInterface;

class RebootConfirmListener implements DialogInterface.OnClickListener {

    final ShortcutActionHandler owner;
    private final Context context;

    RebootConfirmListener(ShortcutActionHandler shortcutActionHandler,
            Context context2) {
        owner = shortcutActionHandler;
        context = context2;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        owner.handler.postDelayed(new RebootRunnable(this, context), 10);
    }

}
