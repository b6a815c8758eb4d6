package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * The title bar's Back: closes the battery settings.
 */
class SettingBackListener implements View.OnClickListener {

    final BatterySettingActivity activity;

    SettingBackListener(BatterySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
