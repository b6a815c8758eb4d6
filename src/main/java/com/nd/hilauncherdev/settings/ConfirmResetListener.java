/*
 * Starts a restore when the user confirms the dialog. Each click runs a new RestoreTask, which
 * restarts the launcher when it finishes.
 */
package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;

class ConfirmResetListener implements DialogInterface.OnClickListener {

    final BackupResetSettingsActivity activity;

    ConfirmResetListener(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A fresh task is created because an AsyncTask can be executed only once.
        RestoreTask restoreTask = new RestoreTask(activity);
        restoreTask.execute();
    }

}
