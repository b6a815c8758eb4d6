/*
 * Dialog button handler that restarts the launcher through DataUtils for any button, since the
 * which argument is ignored.
 */
package com.nd.hilauncherdev.launcher;

import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.DataUtils;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final Launcher launcher;

    ConfirmClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int w) {
        DataUtils.restartLauncher(this.launcher);
    }
}
