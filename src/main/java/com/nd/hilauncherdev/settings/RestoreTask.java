/*
 * Restores settings off the UI thread behind a progress dialog. onPreExecute shows the dialog,
 * doInBackground calls BackupRestoreHelper.restore, and onPostExecute closes the dialog, toasts
 * the returned message and restarts the launcher to load the restored data.
 */
package com.nd.hilauncherdev.settings;

import com.nd.android.pandahome2.R;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.nd.hilauncherdev.kitset.util.DataUtils;
import com.nd.hilauncherdev.settings.assit.BackupRestoreHelper;

class RestoreTask extends AsyncTask<Void, Void, String> {

    private final ProgressDialog progressDialog;
    final BackupResetSettingsActivity activity;

    RestoreTask(BackupResetSettingsActivity activity) {
        this.activity = activity;
        // One dialog per task. ConfirmResetListener builds a new task for each restore, since an
        // AsyncTask runs once.
        progressDialog = new ProgressDialog(activity.context);
    }

    @Override
    protected String doInBackground(Void... aVoid) {
        return BackupRestoreHelper.restore(activity.context);
    }

    protected void onRestoreFinished(String message) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
        // The restart comes after the toast is queued, so the user sees the result before the
        // launcher reloads.
        DataUtils.restartLauncher(activity);
    }

    @Override
    protected void onPostExecute(String result) {
        onRestoreFinished(result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setMessage(activity.context.getResources().getString(R.string.settings_restore_copying));
        progressDialog.show();
    }

}
