/*
 * Dialog button listener that starts clearing the settings activity's traffic data whichever
 * button index it receives, so it belongs on the confirming button.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.content.DialogInterface;

class NetSettingsDialogListener implements DialogInterface.OnClickListener {

    final NetSettingsActivity activity;

    NetSettingsDialogListener(NetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        activity.clearTrafficData();
    }
}
