/*
 * A dialog button listener that only dismisses the dialog; it reads neither the button index nor
 * the held launcher.
 */
package com.nd.hilauncherdev.launcher;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final Launcher launcher;

    DialogDismissListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int w) {
        dialog.dismiss();
    }
}
