/*
 * Broadcast receiver that dismisses the LauncherEditView's progress dialog on any broadcast it
 * receives; the null check makes it do nothing when no dialog has been created.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DismissDialogReceiver extends BroadcastReceiver {

    final LauncherEditView editView;

    DismissDialogReceiver(LauncherEditView editview) {
        super();
        editView = editview;
    }

    public void onReceive(Context context, Intent intent) {
        if (editView.progressDialog != null)
            editView.progressDialog.dismiss();
    }
}
