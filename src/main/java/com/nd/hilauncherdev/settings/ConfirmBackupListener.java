/*
 * Starts a backup when the user confirms the dialog. Each click creates and executes a new
 * BackupTask.
 */
package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;

/**
 * 确认备份的监听
 *
 */
class ConfirmBackupListener implements DialogInterface.OnClickListener {

    final BackupResetSettingsActivity activity;

    ConfirmBackupListener(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A fresh task is needed each time because an AsyncTask instance can be executed only
        // once.
        BackupTask backupTask = new BackupTask(activity);
        backupTask.execute();
    }

}
