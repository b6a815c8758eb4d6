/*
 * Dismisses the clear-all confirmation on cancel and leaves every download list as it was.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.DialogInterface;

/** Cancel in the clear-all dialog: nothing is deleted. */
class CancelListener implements DialogInterface.OnClickListener {

    final AllDownloadManagerActivity activity;

    CancelListener(AllDownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
