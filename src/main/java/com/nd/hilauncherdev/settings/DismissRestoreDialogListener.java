/*
 * Dialog button listener that dismisses the activity's confirmDialog, so no restore task is
 * started.
 */
package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;

/**
 * 取消恢复监听
 *
 */
class DismissRestoreDialogListener implements DialogInterface.OnClickListener {

    final BackupResetSettingsActivity activity;

    DismissRestoreDialogListener(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.confirmDialog.dismiss();
    }

}
