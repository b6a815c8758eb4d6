package com.nd.hilauncherdev.launcher;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
    final Launcher launcher;

    DismissClickListener2(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int w) {
        dialog.dismiss();
    }
}
