/*
 * Serves backup and restore requests sent by broadcast: the "backupPath" extra goes to
 * BackupRestoreHelper, and its result string is broadcast back under the matching _RETURN action
 * in the "ret" extra. A restore whose result equals the localized backup-success string then
 * restarts the launcher.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.hilauncherdev.kitset.util.DataUtils;
import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;
import com.nd.hilauncherdev.settings.assit.BackupRestoreHelper;

class BackupRestoreReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    BackupRestoreReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, android.content.Intent intent) {
        // An intent without extras gets no reply broadcast at all, and any action other than the
        // two below is ignored the same way.
        if (intent.getExtras() != null) {
            String backupPath = intent.getExtras().getString("backupPath");
            if (intent.getAction().equals("action_myphone_mybackup_CALL_BACKUP")) {
                // 备份桌面设置
                String backupRet = BackupRestoreHelper.backup(context, backupPath, true);
                Intent returnIntent = new Intent();
                returnIntent.setAction("action_myphone_mybackup_CALL_BACKUP_RETURN");
                returnIntent.putExtra("ret", backupRet);
                context.sendBroadcast(returnIntent);
            } else if (intent.getAction().equals("action_myphone_mybackup_CALL_RESTORE")) {
                // 恢复桌面设置
                String restoreRet = BackupRestoreHelper.restore(context, backupPath);
                Log.d("BackupAndRestoreReceiver", restoreRet);
                Intent returnIntent = new Intent();
                returnIntent.setAction("action_myphone_mybackup_CALL_RESTORE_RETURN");
                returnIntent.putExtra("ret", restoreRet);
                context.sendBroadcast(returnIntent);
                // The reply is sent before the restart so the caller receives the result first.
                // Any other text, or a null result, skips the restart, because equals is called on
                // the resource string.
                if (context.getString(R.string.backup_successful).equals(restoreRet)) {
                    DataUtils.restartLauncher(context);
                }
            }
        }
    }
}
