/*
 * Cancel-button handler for the delete-favorite dialog built in SiteItemClickListener; it only
 * dismisses the dialog.
 */
package com.nd.hilauncherdev.launcher.navigation;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final SiteItemClickListener parent;

    CancelDialogListener(SiteItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
