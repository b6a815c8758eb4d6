package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * The title bar's Back: closes the whitelist screen (no result).
 */
class ContainerBackListener implements View.OnClickListener {

    final CleanLockActivity activity;

    ContainerBackListener(CleanLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
