/*
 * Dismisses a single-download delete dialog on cancel, leaving the download and its row in place.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.DialogInterface;

/** Cancel in a delete dialog: nothing is deleted. */
class DeleteCancelListener implements DialogInterface.OnClickListener {

    final AllDownloadManagerActivity activity;

    DeleteCancelListener(AllDownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
