/*
 * Runs a settings backup off the UI thread behind a progress dialog. onPreExecute shows the
 * dialog. doInBackground calls BackupRestoreHelper.backup and returns its message. onPostExecute
 * then closes the dialog, shows that message in a toast and, if a backup time exists, enables the
 * restore preference and writes that time into its summary.
 */
package com.nd.hilauncherdev.settings;

import com.nd.android.pandahome2.R;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.nd.hilauncherdev.kitset.util.DateUtils;
import com.nd.hilauncherdev.settings.assit.BackupRestoreHelper;

import java.util.Date;

/**
 * 备份主任务，在进度条中显示，后台备份
 *
 */
class BackupTask extends AsyncTask<Void, Void, String> {

    private final ProgressDialog progressDialog;
    final BackupResetSettingsActivity activity;

    BackupTask(BackupResetSettingsActivity activity) {
        this.activity = activity;
        // The dialog is built once per task. An AsyncTask runs only once, so ConfirmBackupListener
        // creates a new task for each backup.
        progressDialog = new ProgressDialog(activity.context);
    }

    @Override
    protected String doInBackground(Void... aVoid) {
        // The returned string is shown to the user as-is in the toast.
        return BackupRestoreHelper.backup(activity.context);
    }


    /**
     * Runs on the UI thread through onPostExecute, so the dialog and preference can be changed
     * here.
     */
    protected void onBackupFinished(String message) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
        //更新最后一次备份时间
        long lastSaveTime = BackupRestoreHelper.getLastBackupTime(activity);
        // -1 means no backup time is recorded. In that case the restore preference is left as it
        // was.
        if (lastSaveTime != -1) {
            activity.restorePreference.setEnabled(true);
            activity.restorePreference.setSummary(
                    new StringBuilder(activity.getString(R.string.settings_backup_last_backup_time)
                    ).append(DateUtils.formatDate(new Date(lastSaveTime))).toString()
            );
        }
    }

    /**
     * Delegates so the UI handling for the finished backup lives in one method.
     */
    @Override
    protected void onPostExecute(String result) {
        onBackupFinished(result);
    }

    /**
     * The message is set before show so the dialog never appears without text.
     */
    @Override
    protected void onPreExecute() {
        progressDialog.setMessage(activity.context.getResources().getString(R.string.settings_backup_copying));
        progressDialog.show();
    }

}
