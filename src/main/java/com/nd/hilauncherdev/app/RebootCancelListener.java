/*
 * Closes the handler's reboot confirmation dialog on click, using the dialog stored on the handler
 * rather than the one passed in.
 */
package com.nd.hilauncherdev.app;

import android.content.DialogInterface;

class RebootCancelListener implements DialogInterface.OnClickListener {
    final ShortcutActionHandler owner;

    RebootCancelListener(ShortcutActionHandler shortcutActionHandler) {
        owner = shortcutActionHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dialog.dismiss();
    }

}
