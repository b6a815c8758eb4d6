package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * The title bar's Back: closes the lock-screen settings.
 */
class LockBackListener implements View.OnClickListener {

    final BatterySettingLockActivity activity;

    LockBackListener(BatterySettingLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
