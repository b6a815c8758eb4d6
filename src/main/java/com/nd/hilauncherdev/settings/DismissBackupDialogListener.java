/*
 * Dialog button listener that only dismisses the activity's confirmDialog, leaving backup state
 * untouched.
 */
package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;

/**
 * 取消备份的监听
 *
 */
class DismissBackupDialogListener implements DialogInterface.OnClickListener {

    final BackupResetSettingsActivity activity;

    DismissBackupDialogListener(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.confirmDialog.dismiss();
    }

}
