package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * The second footer button: saves as Save does (returning "lock_num") and closes the screen.
 */
class CleanConfirmClickListener implements View.OnClickListener {

    final CleanLockActivity activity;

    CleanConfirmClickListener(CleanLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new CleanSelectClickListener(activity).onClick(v);
        if (!activity.scanning) {
            activity.finish();
        }
    }
}
