/*
 * Broadcast receiver that holds a LauncherEditView and, for each received intent, checks whether
 * the intent carries the "extra_from" extra.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShortcutExtraReceiver extends BroadcastReceiver {

    final LauncherEditView editView;

    ShortcutExtraReceiver(LauncherEditView editView) {
        super();
        this.editView = editView;
    }

    public void onReceive(Context context, Intent intent) {
        if (!intent.hasExtra("extra_from")) {
        }
    }
}
