/*
 * Back in the title bar closes the low-battery settings screen.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * The title bar's Back: closes the low-battery settings.
 */
class LowHitBackListener implements View.OnClickListener {

    final BatterySettingLowHitActivity activity;

    LowHitBackListener(BatterySettingLowHitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Picker callbacks store their values as they are picked, so nothing remains to save here.
        activity.finish();
    }
}
