/*
 * Dialog button listener that dismisses the activity's confirmDialog, so no reset is performed.
 */
package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;

/**
 * 取消重置监听
 *
 */
class DismissResetDialogListener implements DialogInterface.OnClickListener {

    final BackupResetSettingsActivity activity;

    DismissResetDialogListener(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.confirmDialog.dismiss();
    }

}
