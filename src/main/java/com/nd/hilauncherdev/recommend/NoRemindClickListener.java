/*
 * Second-button handler of the HD install dialog: if the do-not-remind checkbox is ticked at click
 * time, it turns off future prompts through HdInstallPrompt.resetPrompt; otherwise it does
 * nothing.
 */
package com.nd.hilauncherdev.recommend;

import android.content.DialogInterface;
import android.widget.CheckBox;

class NoRemindClickListener implements DialogInterface.OnClickListener {

    private final CheckBox checkBox;
    final HdInstallPrompt parent;

    NoRemindClickListener(HdInstallPrompt parent, CheckBox checkBox) {
        this.parent = parent;
        this.checkBox = checkBox;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.checkBox.isChecked())
            HdInstallPrompt.resetPrompt();
    }
}
