/*
 * Dismisses the handler's current dialog on click, closing owner.dialog rather than the dialog
 * passed to onClick.
 */
package com.nd.hilauncherdev.app;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

    final ShortcutActionHandler owner;

    CancelListener(ShortcutActionHandler shortcutActionHandler) {
        owner = shortcutActionHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dialog.dismiss();
    }

}
