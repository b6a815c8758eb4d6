/*
 * Dialog button listener that does nothing, so the button only closes the dialog in the default
 * way.
 */
package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {

    final CommunicatePreferenceActivity activity;

    EmptyClickListener(CommunicatePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 点击后不做处理
    }

}
