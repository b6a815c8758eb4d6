package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.content.DialogInterface;

class NetSettingsDialogListener implements DialogInterface.OnClickListener {

    final NetSettingsActivity activity;

    NetSettingsDialogListener(NetSettingsActivity netsettingsactivity) {
        activity = netsettingsactivity;
    }

    @Override
    public void onClick(DialogInterface d, int witch) {
        activity.clearTrafficData();
    }
}
